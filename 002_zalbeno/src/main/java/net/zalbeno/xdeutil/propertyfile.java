/*
 * Keeps an application's settings in a key-value text file. load chooses the path and creates the
 * file if it is missing; otherwise it reads the file into the public props field. The path is
 * either one given through setFilepath that contains "/", or <user.dir>/<appname>.config. save
 * writes props back to that same path. The class extends Properties, but entries live in props,
 * not in the object itself.
 */
package net.zalbeno.xdeutil;

import java.io.FileOutputStream;
import java.util.Properties;

public class propertyfile extends Properties implements intpropertyfile {
	  /**
	   * Empty until it is set or until load fills in the default; save writes to whatever load
	   * left here.
	   */
	  private String ConfigFilePath = "";
	  private  String ApplicationName;
	    public Properties props;

	  
	  public propertyfile(){
		     ApplicationName = null;
		     props = new Properties();
	  }

	  public void propertyfile(){
		     ApplicationName = null;
		     props = new Properties();
	  }	 
	    public String getFilepath() {
			return ConfigFilePath;
		}

		public void setFilepath(String filepath) {
			this.ConfigFilePath = filepath;
		}


		  public propertyfile(String appname){
			    
			    // props is created first because load refuses to run while props is null.
			    props = new Properties();
			   load(appname);
			  }
			
	
		
		  public void load(String appname){
			  this.ApplicationName = appname;
				  System.getProperties();
				  
				  java.io.File file = null;
				  try
				   { //protect initialization
					  if (props == null){
						       throw new NullPointerException("properties is null");
						    }
					   	    // Any path without "/" is replaced, including the empty default or a
					   	    // path that uses only backslashes; e.g. appname "demo" gives
					   	    // demo.config in the working directory.
					   	    if (ConfigFilePath.indexOf("/") == -1){
					   	    	ConfigFilePath  =   System.getProperty("user.dir") + java.io.File.separator + appname + ".config" ;
					   	    }
					   	       file = new java.io.File( ConfigFilePath    );
					    
					    
					       // A missing file is created holding the single byte 13, and load
					       // returns at once with props unchanged; a later load reads that file as
					       // holding no entries.
					       if ( file.exists() && file.isFile() ) {
						   } else  {
							   java.io.FileOutputStream fos = new java.io.FileOutputStream(file);
							   fos.write(13);
							   fos.flush();
							   fos.close();
							   log("Creating : " + ConfigFilePath)  ;
							   file = null;
							   return;
						   }
						
						    if (file == null){
							       throw new NullPointerException("properties file is null");
							    }

				        java.io.FileInputStream fi = new java.io.FileInputStream(file);
				        props.load(fi);
				        fi.close();

				   }
			    catch ( Exception e)
				   { 

					   log("Can not load properties file: " + file.getPath());
					   
				          e.printStackTrace();
				          
				   }
			  }
	  
	  private static void log(String s){
		   System.out.println(s);
		 }
	  /**  Saves the properties object to the config file */
	  public void save() {
	        // Failures are printed, not thrown, so a caller cannot tell whether the file was
	        // written.
	        FileOutputStream      OutStream = null; 
		    
		    try {
		      
	        	java.io.File file = new java.io.File( ConfigFilePath );
	            OutStream = new FileOutputStream(file);
	            props.store(OutStream, "ProjectProperties");
	            OutStream.flush();
	  	        OutStream.close();
	        } catch (Exception exception) {
	        	exception.printStackTrace();
	        } 
	      }  
}
