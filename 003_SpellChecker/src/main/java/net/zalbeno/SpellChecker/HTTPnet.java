/*
 * Sends HTTP requests for the spell checker: it posts text for remote checking or synonym lookup,
 * posts words to be added to the server dictionary, and fetches plain URLs. Relative URLs are made
 * absolute by prefixing a codebase from Settings. checkwords and the job loop in run pass server
 * replies to the SpellDialogHandler's processResult. The job queue is shared between producers and
 * the run loop; die clears it and pushes a null job so that run returns. A timer task is also
 * provided that copies the Settings status into the dialog.
 */
package net.zalbeno.SpellChecker;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.TimerTask;
import java.util.Vector;

/**
 * This is the main HTTP interface class that is used for
 * routines that log on and grab data or originate from the 
 * SpellDialogHandler.
 */
public final class HTTPnet {

    private SpellDialogHandler dialog;

    /**
     * Queue of String[] jobs shared by addJob, getJob and die; every access synchronizes on the
     * queue itself.
     */
    private Vector jobQueue = new Vector();

    private boolean doneit = false;

    HTTPnet(SpellDialogHandler dialog) {
        Settings.setVersion("HTTPnet", "$Revision: 1.17 $"); 
        this.dialog = dialog;
    }

    /**
     * Remote spell check
     */
    protected void checkwords(String texttocheck) {
        // A remote check is only made when the local dictionary is not in use; otherwise this
        // method does nothing.
        if (Settings.isUseLocalDictionary() == false) {
            dialog.updatestatus("Checking using remote dictionary...");
            dialog.processResult(sendRequest(texttocheck, false));
        }
    }

    /**
     * Drops any pending jobs and queues a null job, which makes getJob return null and ends run.
     */
    protected void die() {
        synchronized (jobQueue) {
            jobQueue.removeAllElements();
            jobQueue.addElement(null);
            jobQueue.notify();
        }
    }

    /**
     * Blocks for jobs until a null one arrives; element 1 of each job is sent as text to check,
     * and the reply goes to the dialog.
     */
    protected void run() {
        for (;;) {
            String[] job = getJob();
            System.out.println("get Job");
            if (job == null) {
                return;
            }

            {
                String res = sendRequest(job[1], false);

                System.out.println("\n Begin Of Text Returned From Server");
                System.out.println("%%%%" + res + "####");
                System.out.println("\n End Of Text Returned From Server\n");

                dialog.processResult(res);
            }
        }
    }

    /** Remote check synonyms */
    protected String checkSynonym(String texttocheck, boolean isSynonym) {

        // With the local dictionary the reply is the fixed "<br><br>" and no request is made.
        if (Settings.isUseLocalDictionary() == true) {
            return "<br><br>";
        }
        return (sendRequest(texttocheck, isSynonym));
    }

    /**
     * Posts words to be added to the server dictionary.
     */
    protected void addWordsToServerDict(String url, String wordsToAdd) {
        String trantype = "8859_1";

        try {
            // A URL without "//" is treated as relative to the server codebase.
            if (url.indexOf("//") == -1) {
                url = Settings.getCodebaseServer() + url;
            }
            URL urlServer = new URL(url);
            URLConnection con = urlServer.openConnection();
            con.setDoOutput(true);
            String tmpID = "";
            // The body is form-encoded as xdewordtoadd, plus XDEUniqueSpellID only when the dialog
            // has an ID, written as ISO-8859-1 bytes.
            String data = "xdewordtoadd=" + URLEncoder.encode(wordsToAdd);

           if ( dialog.uniqueSpellID != null ) {
           	 tmpID = "&XDEUniqueSpellID=" + URLEncoder.encode(dialog.uniqueSpellID);
           } 

           // PostData
           con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
           OutputStream out = con.getOutputStream();
           out.write(data.getBytes(trantype));
          
                     
           if ( dialog.uniqueSpellID != null ) {
           	out.write(tmpID.getBytes(trantype));
           }

            out.close();
            // Opening and closing the response stream completes the request; the reply is
            // discarded and any error is only printed.
            con.getInputStream().close();
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }

    /**
     * Send HTTP request to main xdeserver/client
     */
    protected String sendRequest(String url) {
        if ( Settings.isIsNetscape() == false ) {
            try {
                if (Class.forName("com.ms.security.PolicyEngine") != null ) {
		            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
                }
            } catch ( Exception e ) {
                    // Ignored when the security classes are unavailable
            }
        }
	
        // Relative URLs are resolved against the plain codebase here, not the server codebase.
        if (url.indexOf("//") == -1) {
            url = Settings.getCodebase() + url;
        }

        String trantype = "8859_1";

        String l, ReturnStr = "";
        StringBuffer htmlSource = new StringBuffer(50000);

        try {
            URL rl = new URL(url);
            URLConnection CurrentConn = rl.openConnection();
            CurrentConn.setRequestProperty("referer", url);
            CurrentConn.setUseCaches(true);
            CurrentConn.setDoInput(true);

            InputStream in = CurrentConn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            int tcount = 0;
            // Polls br.ready every 100 ms for up to 101 tries (about ten seconds); when no data is
            // ready by then, the result is empty.
            do {
                if (br.ready()) {
                    long starttimer = System.currentTimeMillis();
                    long curtimer = 0;
                    while ((l = br.readLine()) != null) {
                        curtimer = System.currentTimeMillis();
                        // Once reading takes longer than 5000 ms the rest of the reply is dropped,
                        // and only the lines read so far are returned.
                        if ((curtimer - starttimer) > 5000) {
                            System.err.println("Timeout :" + url);
                            break;
                        }
                        htmlSource.append(l + "\n");
                    }
                    br.close();
                    isr.close();
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        br = null;
                        isr = null;
                        in = null;
                        rl = null;
                    }
                    break;
                }
                Thread.sleep(100);
            } while (++tcount <= 100);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (Exception ex) {
            System.err.println("sendrequest error :" + ex.getMessage());
        }
         
        return (new String(htmlSource.toString()));
    }

    /**
     * Posts the text for a spell check, or for a synonym lookup when isSynonym is true, to the URL
     * from Settings, and returns the reply decoded as ISO-8859-1, or an empty string on any
     * failure.
     */
    private String sendRequest(String texttocheck, boolean isSynonym) {
        if ( Settings.isIsNetscape() == false ) {
            try {
                if (Class.forName("com.ms.security.PolicyEngine") != null ) {
		            com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
                }
            } catch ( Exception e ) {
                    // Ignored when the security classes are unavailable
            }
        }

        String url = Settings.getURLtoUse();

        if (url.indexOf("//") == -1) {
            url = Settings.getCodebaseServer() + url;
        }

        String trantype = "8859_1";

        try {
            URL urlServer = new URL(url);
            URLConnection con = urlServer.openConnection();
            con.setDoOutput(true);
            String data = null;
            if (isSynonym == false) {
            	data = "texttocheck=" + URLEncoder.encode(texttocheck);
            } else {
            	data = "syn=" + URLEncoder.encode(texttocheck);
            }
            // A missing unique ID is sent as the literal text "null"; codebase, language and
            // dictionary path are always appended.
            String tmpID = "&XDEUniqueSpellID=" + URLEncoder.encode((dialog.uniqueSpellID == null) ? "null" : dialog.uniqueSpellID);
            String tmpCodebase = "&codebase=" + URLEncoder.encode(Settings.getCodebase());
            String tmplanguage = "&language=" + URLEncoder.encode(Settings.getLanguagetoUse());
            String tmpdictionary = "&dictionarypath=" + URLEncoder.encode(Settings.getDictionaryPath());

            con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            // PostData
            out.write(data.getBytes(trantype));
            out.write(tmpID.getBytes(trantype));
            out.write(tmpCodebase.getBytes(trantype));
            out.write(tmplanguage.getBytes(trantype));
            out.write(tmpdictionary.getBytes(trantype));
            out.close();

            InputStream in = con.getInputStream();
            int cl = con.getContentLength();
            byte[] buf;
            // read buffer
            if (cl >= 0) {
                buf = new byte[cl];
                int got = 0, off = 0;
                while ((off < buf.length)
                        && ((got = in.read(buf, off, buf.length - off)) > 0)) {
                    off += got;
                }
            } else {
                // With an unknown length the buffer grows by 2000 bytes whenever fewer than 200
                // are free; after 1850 bytes in a 2000-byte buffer only 150 remain, so it becomes
                // 4000.
                buf = new byte[2000];
                int got = 0, off = 0;
                while ((got = in.read(buf, off, buf.length - off)) > 0) {
                    off += got;
                    if (buf.length - off < 200) {
                        byte[] tmp = new byte[buf.length + 2000];
                        System.arraycopy(buf, 0, tmp, 0, off);
                        buf = tmp;
                    }
                }
                buf = java.util.Arrays.copyOf(buf, off); // only the bytes read
            }
            in.close();
            String res = new String(buf, trantype);
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private String[] getJob() {
        synchronized (jobQueue) {
            // Waits once when the queue is empty; an interrupt returns null, which run treats as a
            // request to stop.
            if (jobQueue.size() == 0) {
                try {
                    jobQueue.wait();
                } catch (InterruptedException ie) {
                    System.out.println("Caught :" + ie);
                    return null;
                }
            }

            String[] job = (String[]) jobQueue.elementAt(0);
            jobQueue.removeElementAt(0);

            return job;
        }
    } // end-method: getJob

    private void addJob(String[] job) {
        synchronized (jobQueue) {
            jobQueue.addElement(job);
            // Only the push that makes the queue non-empty wakes the waiting consumer.
            if (jobQueue.size() == 1) {
                jobQueue.notify();
            }
        }
    } // end-method: addJob

    /**
     * Timer task that, on each run, shows the current Settings status in the owner's dialog.
     */
    protected static class UpdateDialogStatus extends TimerTask {

        private final HTTPnet owner;

        protected UpdateDialogStatus(HTTPnet owner) {
            this.owner = owner;
        }

        public void run() {
            owner.dialog.updatestatus(Settings.getStatus());
        }
    }

}
