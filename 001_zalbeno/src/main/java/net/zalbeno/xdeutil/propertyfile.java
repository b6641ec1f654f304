package net.zalbeno.xdeutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

public class propertyfile extends Properties implements intpropertyfile
{

	// propertyfile Class Data
	private String ConfigFilePath = "";
	private String ApplicationName;
	public Properties props;

	public propertyfile()
	{
		ApplicationName = null;
		props = new Properties();
	}

	public void propertyfile()
	{
		ApplicationName = null;
		props = new Properties();
	}

	public propertyfile(String newAppName)
	{
		props = new Properties();
		load(newAppName);
	}

	public String getFilepath()
	{
		return ConfigFilePath;
	}

	public void setFilepath(String newpath)
	{
		ConfigFilePath = newpath;
	}

	public void load(String newAppName)
	{
		ApplicationName = newAppName;
		System.getProperties();
		File file = null;
		try
		{
			if (props == null)
			{
				throw new NullPointerException("properties is null");
			}
			// see if full pathfile is given if so use it
			if (ConfigFilePath.indexOf("/") == -1)
			{
				ConfigFilePath =
					System.getProperty("user.dir")
						+ File.separator
						+ newAppName
						+ ".config";
			}
			file = new File(ConfigFilePath);
			if (file.exists() == false || (!file.isFile()))
			{
				// create an empty config file
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(13);
				fos.flush();
				fos.close();
				System.out.println("Creating : " + ConfigFilePath);
				file = null;
				return;
			}
			if (file == null)
			{
				throw new NullPointerException("properties file is null");
			}
			InputStream inputStream = new FileInputStream(file);
			props.load(inputStream);
		}
		catch (Exception ex)
		{
			log("Can not load properties file: " + file.getPath());
			ex.printStackTrace();
		}
	}

	private static void log(String logmsg)
	{
		System.out.println(logmsg);
	}

	public void save()
	{
		FileOutputStream fos = null;
		try
		{
			File ProjFile = new File(ConfigFilePath);
			fos = new FileOutputStream(ProjFile);
			props.store(fos, "ProjectProperties");
			fos.flush();
			fos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
