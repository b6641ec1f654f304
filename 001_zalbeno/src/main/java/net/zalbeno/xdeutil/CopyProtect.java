package net.zalbeno.xdeutil;

import java.io.InputStream;
import java.util.StringTokenizer;

public class CopyProtect
{

	private static String CustomerName = "";
	private static String ProductName = "None";
	private static String DecryptedProductName = "";
	private static int DaystoEvaluate;
	private static long EvaluationStarted;
	private static String SpecialCount = "";
	private static String tmpSpecialCount = "";
	private static Encrypt encrypt = new Encrypt("ENCRYPTION_KEY_PLACEHOLDER");
	private static InputStream RegStream = null;
	private static String RegisteredString = "False";

	public static void setProductName(String newproductname)
	{
		ProductName = newproductname;
		if (OpenRegFile())
		{
			if (null != ProductName)
			{
				ProductName = newproductname;
			}
			loadRegistration();
		}
		else
		{
			RegisteredString = "BAD";
		}
	}

	public static void setCustomerName(String NewName)
	{
		CustomerName = NewName;
	}

	public static InputStream getRegStream()
	{
		return RegStream;
	}

	public static synchronized void setRegStream(InputStream NewRegStream)
	{
		RegStream = NewRegStream;
		loadRegistration();
	}

	public CopyProtect()
	{
		System.out.println("New instance of copy protect");
	}

	public CopyProtect(String productname)
	{
		DaystoEvaluate = 30;
		CustomerName = "Evaluation";
		EvaluationStarted =
			System.currentTimeMillis() - (86400000L * DaystoEvaluate);
		ProductName = productname;
		if (OpenRegFile())
		{
			if (null != productname)
			{
				ProductName = productname;
			}
			loadRegistration();
		}
		else
		{
			RegisteredString = "BAD";
		}
	}

	private int evaldaysleft()
	{
		long Evaldate = System.currentTimeMillis();
		int datediff = 0;
		datediff = (int) (((Evaldate - EvaluationStarted) / 24) / 60 / 60 / 1000);
		return datediff;
	}

	public static String getSpecial()
	{
		return SpecialCount;
	}

	public static String isRegistered()
	{
		if (!ProductName.equalsIgnoreCase(DecryptedProductName))
		{
			return RegisteredString;
		}
		if (EvaluationStarted != -1969L)
		{
			return RegisteredString;
		}
		if (EvaluationStarted != -1969L)
		{
			return RegisteredString;
		}
		RegisteredString = "ISaOK";
		SpecialCount = tmpSpecialCount;
		return RegisteredString;
	}

	public String isEvaluation()
	{
		return "YES";
	}

	private static synchronized void loadRegistration()
	{
		//Load the regfile to a string
		try
		{
			String tmpstr = xdestring.streamtoString(RegStream);
			tmpstr = encrypt.Encrypt(tmpstr);

			StringTokenizer splitPhrase = null;

			splitPhrase = new StringTokenizer(tmpstr, "|");
			if (null == splitPhrase)
			{
				return;
			}

			int CurrCount = 0;
			while (splitPhrase.hasMoreTokens())
			{
				String TmpWord = splitPhrase.nextToken();
				try
				{
					if (CurrCount == 0)
					{
						EvaluationStarted = Long.parseLong(TmpWord);
					}
				}
				catch (Exception e)
				{}

				if (CurrCount == 1)
				{
					DecryptedProductName = TmpWord;
				}
				if (CurrCount == 2)
				{
					CustomerName = TmpWord;
				}
				if (CurrCount == 3)
				{
					tmpSpecialCount = TmpWord;
				}
				CurrCount = CurrCount + 1;
			}
		}
		catch (Exception e)
		{}
	}

	private static synchronized boolean OpenRegFile()
	{
		//Do we have a reg file yet?
		if (null == RegStream)
		{
			System.out.println("Null Reg File, Loading..");
			try
			{
				ClassLoader cl = new CopyProtect().getClass().getClassLoader();
				if (cl != null)
				{
					RegStream =
						cl.getResourceAsStream(
							ProductName + ".txt");
				}
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return true;
	}

	public static void main(String argz[])
	{
		System.out.println("Start Test");
		long StartTime = System.currentTimeMillis();

		new CopyProtect("SpellCheckerv2");
		System.out.println("isRegistered=" + isRegistered());
		System.out.println("getSpecial=" + getSpecial());
		long EndTime = System.currentTimeMillis();
		long TotalTime = EndTime - StartTime;
		System.out.println(StartTime);
		System.out.println("Time=" + TotalTime);
	}
}
