/*
 * Keeps registration state in static fields that every instance shares. The constructor or
 * setProductName sets the product name, and OpenRegFile loads "<product>.txt" through the class
 * loader if no stream is set yet. loadRegistration then runs the stream's text through
 * encrypt.Encrypt and splits it on "|". isRegistered compares the parsed fields, so it must be
 * called after loading.
 */
package net.zalbeno.xdeutil;

import java.io.InputStream;
import java.util.StringTokenizer;

public class CopyProtect {
	private static String CustomerName = "";
	private static String ProductName  = "None"; //Product the registration is active for
	private static String DecryptedProductName  = "";
	private static int    DaystoEvaluate =0;
	private static long  EvaluationStarted=0;
	private static String SpecialCount = "";
	private static String tmpSpecialCount = "";
	private static Encrypt encrypt = new Encrypt("ENCRYPTION_KEY");
	private static InputStream RegStream = null; 
	private static String RegisteredString = "False";

	public CopyProtect(String Productname){
		DaystoEvaluate = 30;
		CustomerName = "Evaluation";
		// Sets the start 30 days back, at 86400000 ms per day (30 × 86400000 = 2592000000 ms); a
		// parsed first token replaces it.
		EvaluationStarted = System.currentTimeMillis()  - (86400000L * DaystoEvaluate) ;
		ProductName=Productname;
		
		if (OpenRegFile() ) {
			if (null !=Productname){
				ProductName = Productname; 
			}
			loadRegistration();
		}else{
			RegisteredString = "BAD";
		}
	}
	
	public static void setProductName(String Productname){
		ProductName=Productname;
		if (OpenRegFile() ) {
			if (null !=Productname){
				ProductName = Productname; 
			}
		
			loadRegistration();
		}else{
			RegisteredString="BAD";
		}
	}

	public static void setCustomerName(String Customername){
		CustomerName = Customername;

	}

	public static InputStream getRegStream() {
		return RegStream;
	}
	/**
	 * Replacing the stream parses it at once, so the fields follow the new source without going
	 * through setProductName.
	 */
	public static synchronized void setRegStream(InputStream regStream) {
		RegStream = regStream;
		loadRegistration();
	}	
	public CopyProtect( ){
		System.out.println("New instance of copy protect");
	}
	private int evaldaysleft(){
		long timeNow = System.currentTimeMillis();
		long  timeUsed = (timeNow - EvaluationStarted);
		int tmpleft =0;

		// Counts whole days and truncates, so 36 hours of milliseconds gives 1.
		tmpleft =  (int)(timeUsed /24/60/60/1000);
		return tmpleft;

	}


	public static String getSpecial(){
		return SpecialCount;
	}
	/**
		   Returns "ISaOK" if this is a registered copy of the software
		   @return String
	*/
	public static String isRegistered() {

		// Keeps the current value ("False" at start, "BAD" after a failed open) unless the names
		// match ignoring case and the first token parsed to -1969.
		if(!ProductName.equalsIgnoreCase(DecryptedProductName)){ 
				return RegisteredString;	
		}
		if(EvaluationStarted != -1969){
				return RegisteredString;	
		}
		if(EvaluationStarted != -1969){
				return RegisteredString;	
		}
		RegisteredString = "ISaOK";
		// The fourth token becomes public only after registration passes, so getSpecial returns ""
		// until then.
		SpecialCount = tmpSpecialCount;
		return RegisteredString;
	}

	public String isEvaluation(){
		String tmp = "YES";

		return tmp;

	}

	private static synchronized void loadRegistration(){
		try{ 
		String tmp = xdestring.streamtoString(RegStream);
		
		  String stmp;
		  int count = 0;
		  stmp = encrypt.Encrypt(tmp); 
		  StringTokenizer st;

			st = new StringTokenizer(stmp,"|");
			if (null !=st) {
				count =0;
				while (st.hasMoreTokens()) {
					stmp = st.nextToken();
					try{
						// A first token that fails to parse leaves EvaluationStarted unchanged,
						// and missing tokens leave earlier values in place.
						if (count == 0)		EvaluationStarted =   Long.parseLong(stmp);
					}catch( Exception e0){}
					if (count == 1) DecryptedProductName = stmp;
					if (count == 2) CustomerName = stmp;
					if (count == 3) tmpSpecialCount = stmp;
					count++;
				}
			}


		}catch (Exception e){
		}
	 }
	
	 private static synchronized boolean OpenRegFile( ){
		// Only an empty stream triggers a load, so an earlier stream is kept even if the product
		// name changes.
		if (null == RegStream){
			System.out.println("Null Reg File, Loading..");
			try{
				CopyProtect m = new CopyProtect();
				ClassLoader cl = m.getClass().getClassLoader();
		        if ( cl != null ) {
		        		RegStream = cl.getResourceAsStream(ProductName+".txt");
		        }
			}catch (Exception e){
				return false;
			}
		}
		return true;
	}

	 public static void main(String[] args){
		System.out.println("Start Test");
		long now = System.currentTimeMillis();
		CopyProtect cp   = new CopyProtect("SpellCheckerv2");
	
		System.out.println("isRegistered="+CopyProtect.isRegistered());

		System.out.println("getSpecial="+CopyProtect.getSpecial());
		
		long used = System.currentTimeMillis() - now;
		System.out.println(now);
		System.out.println("Time="+used);
	}
}
