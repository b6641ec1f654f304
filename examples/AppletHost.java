import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import net.zalbeno.SpellChecker.SpellCheck;

/**
 * Does the part of the browser page that hosts the SpellCheck applet, and no more: the applet stub and
 * context (parameters from system properties, code base, showDocument printed), then what the page's
 * script does: init, local dictionary or the server URL, the texts separated by <xdesep>, doDlg, and
 * after Close the corrected texts.
 *
 *   java -cp target/classes:dictionary/usenglish.jar [-Dbutton_close=Done ...] examples/AppletHost.java [server URL] text...
 */
public class AppletHost implements AppletStub, AppletContext {
	private final URL codeBase;

	AppletHost(URL codeBase) {
		this.codeBase = codeBase;
	}

	public static void main(String[] args) throws Exception {
		int first = args.length > 0 && args[0].startsWith("http") ? 1 : 0;
		SpellCheck applet = new SpellCheck();
		applet.setStub(new AppletHost(first == 1 ? new URL(args[0]) : new File(".").toURI().toURL()));
		applet.init();
		if (first == 1) {
			applet.setURLtoUse(args[0]);
		} else {
			applet.setUseLocalDictionary(true);
		}
		String text = "";
		for (int i = first; i < args.length; i++) {
			text += args[i] + "<xdesep>";
		}
		applet.setTexttoCheck(text);
		applet.doDlg();
		while (!applet.getFlag()) {
			Thread.sleep(200);
		}
		for (int i = 0; i < applet.getTextsList().length; i++) {
			System.out.println("getFixedText(" + i + ")=" + applet.getFixedText(i));
		}
		System.exit(0);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return System.getProperty(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public void showStatus(String status) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
