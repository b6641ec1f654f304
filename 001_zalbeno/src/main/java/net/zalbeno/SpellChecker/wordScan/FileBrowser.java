/*
 * Recursively walks a directory tree and records in fileList the absolute path of every regular
 * file whose extension is html, htm or txt, in any letter case. parseFromFileList then prints the
 * count and each collected path. The FileParser is built with the browser, and main configures it,
 * parses one page and dumps its word list.
 */
package net.zalbeno.SpellChecker.wordScan;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class FileBrowser {
	public FileParser fp;

	private Vector fileList;

	private Hashtable wordList;

	public FileBrowser() {
		fileList =new Vector();
		wordList = new Hashtable();
		fp = new FileParser();
	}

	public void browseEntireDirectory(File dir) throws IOException {
		File[] fileArray = dir.listFiles();
		if (fileArray != null) {
			for (int i = 0; i < fileArray.length; i++) {
				if (fileArray[i].isFile()) {
					String fileName = fileArray[i].getAbsolutePath();
					// The extension is the text after the last dot of the absolute path, so a path
					// ending x.HTML gives HTML, which matches because the comparison ignores case.
					if (fileName.substring(fileName.lastIndexOf('.') + 1)
							.equalsIgnoreCase("html")
							|| fileName.substring(fileName.lastIndexOf('.') + 1)
									.equalsIgnoreCase("htm")
							|| fileName.substring(fileName.lastIndexOf('.') + 1)
									.equalsIgnoreCase("txt"))
						fileList.addElement(fileArray[i].getAbsolutePath());
				} 
				else {
					// Anything that is not a regular file is recursed into; listFiles returns null
					// for a non-directory, and the null check above ends that call.
					browseEntireDirectory(fileArray[i]);
				}
			}
			// Free file objects
			fileArray = null;
		}
	}

	public void parseFromFileList() {
		System.out.println("No of files is: " + fileList.size());
		for(int i =0; i < fileList.size(); i++) {
			System.out.println(fileList.elementAt(i));
		}
	}
	
	 public static void main(String[] args) {
		FileBrowser fb = new FileBrowser();
		try {
			fb.fp.setLanguage("chinese");
			fb.fp.setUserdir(System.getProperty("user.dir"));
			fb.fp.parseHtmlFile("http://www.portal.example/../geo/reg_services.cfm");
			fb.fp.setWebValidate(false);
			fb.fp.setMintoAdd(4);
			fb.fp.setAutoAdd(false);
			fb.fp.dumpWordList();
			System.out.println("Completed");
		} catch (Exception ioe){
			ioe.printStackTrace();
		}
	}
}
