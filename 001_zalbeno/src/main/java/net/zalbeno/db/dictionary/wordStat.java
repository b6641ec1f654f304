/*
 * Holds one row of a word-statistics table named stat_ plus language, and reads and writes it
 * through connections checked out of the xde_dictionary pool and always checked back in. loadWhere
 * and load fill the fields from a query, update inserts when id is null or else updates by id, and
 * delete removes by id. elements opens a query and returns this same object as the Enumeration;
 * each nextElement copies the current row into these fields, advances the cursor and returns a new
 * wordStat. The connection stays checked out until the rows run out or an error occurs, so an
 * enumeration should be read to its end.
 */
package net.zalbeno.db.dictionary;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import net.zalbeno.db.CacheConnection;
import net.zalbeno.xdeutil.xdestring;
import net.zalbeno.xdeutil.xdeutil;

public class wordStat implements Enumeration {

	private xdeutil myutil = new xdeutil();

	xdestring myStringUtil = new xdestring();

	// JDBC declarations
	private Connection dbConn = null;

	private boolean initialized = false;

	/**
	 * True while resultSet is positioned on a row that nextElement has not yet read.
	 */
	private boolean next = false;

	private Integer numRows = null;

	private Statement statement = null;

	private ResultSet resultSet = null;

	/**
	 * Only picks the table suffix, e.g. stat_usenglish; wordLanguage is the value stored in the
	 * row's language column.
	 */
	private String language = "usenglish";

	private String wordLanguage = "usenglish";

	private boolean isCorrect = false;

	/**
	 * Holds value of property id.
	 */
	Integer id = null;

	/**
	 * Holds value of property occurance.
	 */
	int occurance = 0;

	/**
	 * Setter for property id.
	 *
	 * @param id
	 *            New value of property id.
	 */
	public void setid(String id) {
		// Blank text or "null" in any case, after trimming, becomes a null id; any other text goes
		// to Integer.valueOf, so "12" gives 12 and "12a" throws NumberFormatException.
		String temp = "";
		temp = id;
		if (temp != null) {
			temp = temp.trim();
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;

			}
		}
		if (temp != null) {
			this.id = Integer.valueOf(temp);
		} else {
			this.id = null;
		}

	}

	/**
	 * Getter for property id.
	 *
	 * @return Value of property id.
	 */
	public String getid() {
		if (this.id != null) {
			return this.id.toString();
		} else {
			return "";
		}

	}

	/**
	 * Setter for property occurance.
	 *
	 * @param occurance
	 *            New value of property occurance.
	 */
	public void setoccurance(int occurance) {
		this.occurance = occurance;
	}

	/**
	 * Getter for property occurance.
	 *
	 * @return Value of property occurance.
	 */
	public int getoccurance() {
		return this.occurance;
	}

	/**
	 * Holds value of property foundWord.
	 */

	String foundWord = "";

	/**
	 * Setter for property foundWord.
	 *
	 * @param foundWord
	 *            New value of property foundWord.
	 */
	public void setfoundWord(String foundWord) {
		// Same normalisation as setid, so the field can become null even though it starts as "";
		// the getter turns that null back into "".
		String temp = "";
		temp = foundWord;
		if (temp != null) {
			temp = temp.trim();
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;

			}
		}
		if (temp != null) {
			this.foundWord = temp;
		} else {
			this.foundWord = null;
		}

	}

	/**
	 * Getter for property foundWord.
	 *
	 * @return Value of property foundWord.
	 */
	public String getfoundWord() {
		if (this.foundWord != null) {
			return this.foundWord;
		} else {
			return "";
		}

	}

	/**
	 * Holds value of property CancelDate.
	 */
	Timestamp CancelDate = null;

	/**
	 * Setter for property CancelDate.
	 *
	 * @param CancelDate
	 *            New value of property CancelDate.
	 */
	public void setCancelDate(String CancelDate) {
		String temp = "";
		temp = CancelDate;
		if (temp != null) {
			temp = temp.trim();
			// This check also catches the "null" text that nextElement produces from a missing
			// timestamp.
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;

			}
		}
		if (temp != null) {
			// Timestamp.valueOf expects yyyy-mm-dd hh:mm:ss with an optional fraction, and throws
			// IllegalArgumentException on other text.
			this.CancelDate = Timestamp.valueOf(temp);
		} else {
			this.CancelDate = null;
		}

	}

	/**
	 * Getter for property CancelDate.
	 *
	 * @return Value of property CancelDate.
	 */
	public String getCancelDate() {

		if (this.CancelDate != null) {
			return this.CancelDate.toString();
		} else {
			return "";
		}

	}

	/**
	 * Holds value of property dateentered.
	 */
	Timestamp dateentered = null;

	/**
	 * Setter for property dateentered; the value is a date without time.
	 *
	 * @param dateentered
	 *            New value of property dateentered.
	 */
	public void setdateentered(String dateentered) {
		String temp = "";
		temp = dateentered;
		if (temp != null) {
			temp = temp.trim();
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;

			}
		}
		if (temp != null) {
			// Midnight is appended, so "2020-05-01" becomes 2020-05-01 00:00:00.0; text that
			// already has a time would no longer parse and would throw.
			this.dateentered = Timestamp.valueOf(temp + " 00:00:00.00000000");
		} else {
			this.dateentered = null;
		}

	}

	/**
	 * Getter for property dateentered.
	 *
	 * @return Value of property dateentered.
	 */
	public String getdateentered() {

		if (this.dateentered != null) {
			return this.dateentered.toString();
		} else {
			return "";
		}

	}

	/**
	 * Holds value of property EnteredBy.
	 */
	String EnteredBy = "";

	/**
	 * Setter for property EnteredBy.
	 *
	 * @param EnteredBy
	 *            New value of property EnteredBy.
	 */
	public void setEnteredBy(String EnteredBy) {
		String temp = "";
		temp = EnteredBy;
		if (temp != null) {
			temp = temp.trim();
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;

			}
		}
		if (temp != null) {
			this.EnteredBy = temp;
		} else {
			this.EnteredBy = null;
		}

	}

	/**
	 * Getter for property EnteredBy.
	 *
	 * @return Value of property EnteredBy.
	 */
	public String getEnteredBy() {
		if (this.EnteredBy != null) {
			return this.EnteredBy;
		} else {
			return "";
		}

	}

	// =============CORE SPECIAL METHOD ==========

	public static void main(String arg[]) throws Exception {
		wordStat wordStats = new wordStat();
		new Date(System.currentTimeMillis());

		// Looks for today's row for test1; with no row, elements has already returned the
		// connection and a new row with occurance 1 is inserted.
		Enumeration myenum = wordStats
				.elements("where foundWord='test1' and CURDATE()=dateentered");
		if (!myenum.hasMoreElements()) {
			wordStats.setfoundWord("test1");
			wordStats.setEnteredBy("test");
			wordStats.setoccurance(1);
			wordStats.update();
		} else {

			// The returned object is unused, but the call copies the row, including its id, into
			// wordStats itself, so the increment below starts from the stored count and update
			// writes by id.
			wordStat tmp = (wordStat) myenum.nextElement();
			wordStats.setoccurance(wordStats.getoccurance() + 1);
			wordStats.setfoundWord(wordStats.getfoundWord());
			wordStats.update();

		}
	}

	public void sendPromotion(String useSQL) {

	}

	// ==================BUSINESS FUNCTIONS===========================

	public void loadWhere(String Where) {
		// The caller's text is placed into the SQL unchanged after the word where.
		String mysql = "Select * from stat_" + language + " where " + Where;
		Connection myconnection = CacheConnection.checkOut("xde_dictionary",
				"gettmpConnection");
		try {
			PreparedStatement stmt = myconnection.prepareStatement(mysql);

			stmt.clearParameters();

			ResultSet myrs = stmt.executeQuery();
			// With several matching rows the fields end with the last row's values; with none they
			// keep their previous values.
			while (myrs.next()) {
				setid(String.valueOf(myrs.getLong("id")));
				setoccurance((int) myrs.getLong("occurance"));
				setfoundWord(myrs.getString("foundWord"));

				// The timestamps are assigned directly, bypassing the string setters and their
				// parsing.
				CancelDate = myrs.getTimestamp("CancelDate");
				dateentered = myrs.getTimestamp("dateentered");
				setEnteredBy(myrs.getString("EnteredBy"));
				setWordLanguage(myrs.getString("language"));
				// Only "Y" means correct; "N", any other text or a null column all give false.
				if ("Y".equals(myrs.getString("isCorrect"))) {
					setIsCorrect(true);
				} else {
					setIsCorrect(false);
				}
			}
			myrs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.print(mysql);
			e.printStackTrace();
		} finally {
			CacheConnection.checkIn(myconnection);
		}

	}

	/**
	 * With id null the clause reads id=null, which matches no row in SQL, so nothing is loaded.
	 */
	public void load() {
		// loadWhere adds the "where" keyword itself
		loadWhere("id=" + id);
	}

	public wordStat() {

	}

	/**
	 * Builds the object that nextElement returns; wordLanguage and isCorrect keep their defaults
	 * "usenglish" and false.
	 */
	public wordStat(Integer id, int occurance, String foundWord,
			Timestamp CancelDate, Timestamp dateentered, String EnteredBy) {
		this.id = id;
		this.occurance = occurance;
		this.foundWord = foundWord;
		this.CancelDate = CancelDate;
		this.dateentered = dateentered;
		this.EnteredBy = EnteredBy;

	}

	public void update() throws SQLException {

		Connection myconnection = CacheConnection.checkOut("xde_dictionary",
				"gettmpConnection");

		String mysql = "";
		// A null id means the row is new; the generated key is not read back, so id stays null and
		// a second call inserts again.
		if (id == null) {
			mysql = "insert into stat_"+language+" (occurance,foundWord,CancelDate,dateentered,EnteredBy,language,isCorrect) values (?,?,?,?,?,?,?)";
			if (this.dateentered == null) {
				this.dateentered = new Timestamp(System.currentTimeMillis());
			}
		} else {
			// Parameters 1 to 7 must follow the same column order in both statements, since the
			// binding below serves either.
			mysql = "update stat_"+language+" set occurance=?,foundWord=?,CancelDate=?,dateentered=?,EnteredBy=?,language=?,isCorrect=? where id="
					+ id;
		}
		PreparedStatement stmt = null;
		try {
			stmt = myconnection
					.prepareStatement(mysql);

			stmt.clearParameters();
			stmt.setInt(1, occurance);
			stmt.setString(2, foundWord);
			stmt.setTimestamp(3, CancelDate);
			stmt.setTimestamp(4, dateentered);
			stmt.setString(5, EnteredBy);
			stmt.setString(6, wordLanguage);
			// Stored as Y or N, the form that loadWhere and nextElement read back.
			if (isCorrect) {
				stmt.setString(7, "Y");
			} else {
				stmt.setString(7, "N");
			}
			stmt.executeUpdate();
			try {
				stmt.close();
			} catch (Exception any) {
				// Nulling stmt keeps the finally block from closing it a second time.
				stmt = null;
			}
		} catch (SQLException e) {
			System.out.println(mysql);
			e.printStackTrace();
			System.out.println(occurance);
			System.out.println(foundWord);
			System.out.println(CancelDate);
			System.out.println(dateentered);
			System.out.println(EnteredBy);
			System.out.println(wordLanguage);
			throw e; // the write is lost: tell the caller
		}finally {
			if (stmt != null) {
				stmt.close();
			}
			CacheConnection.checkIn(myconnection);
		}
		
	}

	public void delete() {

		Connection myconnection = CacheConnection.checkOut("xde_dictionary",
				"gettmpConnection");

		String mysql = "";
		// As in load, a null id gives id=null, so no row is deleted; errors are printed and
		// swallowed.
		mysql = "Delete from stat_"+language+" where id=" + id;

		try {
			PreparedStatement stmt = myconnection.prepareStatement(mysql);
			stmt.execute();
			stmt.close();
		} catch (SQLException e) {
			System.out.print(mysql);
			e.printStackTrace();
		}finally {
			CacheConnection.checkIn(myconnection);
		}

	}

	/**
	 * This method returns an enumeration of the word statistics matching the
	 * given where clause.
	 */
	public Enumeration elements(String Where) {
		try {
			dbConn = CacheConnection.checkOut("xde_dictionary",
					"gettmpConnection");
			// Unlike loadWhere, Where follows the table name directly, so the caller must supply
			// the where keyword, as main does.
			statement = dbConn.createStatement();
			resultSet = statement
					.executeQuery("Select id,occurance,foundWord,CancelDate,dateentered,EnteredBy,language,isCorrect from stat_"+language+" "+ Where);

			// Reading the first row here lets hasMoreElements answer from next; with no rows
			// everything is closed and the connection is returned at once.
			if (resultSet.next()) {
				next = true;
			} else {
				next = false;
				resultSet.close();
				resultSet = null;
				statement.close();
				statement = null;
				CacheConnection.checkIn(dbConn);
			}
		}

		catch (SQLException e) {
			// On failure the enumeration is left empty and the connection is returned.
			e.printStackTrace();
			System.err.println("where=" + Where);
			next = false;
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException ignore) {
					;
				}
			}
			if ((statement != null)) {
				try {
					statement.close();
				} catch (SQLException ignore) {
					;
				}
			}
			CacheConnection.checkIn(dbConn);

		}
		// Returning this means an instance can run only one enumeration at a time, and each
		// nextElement overwrites its fields.
		return this;
	}

	/**
	 * This method determines if there are more word statistics in the enumeration.
	 */
	public boolean hasMoreElements() {

		return next;

	}

	/**
	 * This method returns the next word statistic in the enumeration.
	 */
	public Object nextElement() {
		if (!hasMoreElements()) {
			throw new NoSuchElementException();
		}

		try {

			setid(String.valueOf(resultSet.getLong("id")));
			setoccurance((int) resultSet.getLong("occurance"));
			setfoundWord(resultSet.getString("foundWord"));

			// String.valueOf of a null timestamp gives "null", which setCancelDate maps back to
			// null.
			setCancelDate(String.valueOf(resultSet.getTimestamp("CancelDate")));
			// getDate drops the time of day, and setdateentered adds midnight back, so a stored
			// 14:30 comes back as 00:00 of that day.
			setdateentered(String.valueOf(resultSet.getDate("dateentered")));
			setEnteredBy(resultSet.getString("EnteredBy"));
			setWordLanguage(resultSet.getString("language"));
			setIsCorrect("Y".equals(resultSet.getString("isCorrect")));
			// The cursor is advanced after copying; when no row follows, the result set and
			// statement are closed and the connection goes back to the pool.
			if (next) {
				if (!resultSet.next()) {
					next = false;
					resultSet.close();
					resultSet = null;
					statement.close();
					statement = null;
					CacheConnection.checkIn(dbConn);

				}
			}

		} catch (SQLException e) {

			// A read failure clears the fields and ends the enumeration, so the returned object
			// then has a null id, zero occurance and null strings.
			e.printStackTrace();
			System.out.println(e.getMessage());
			next = false;
			setid(null);
			setoccurance(0);
			setfoundWord(null);
			setCancelDate(null);
			setdateentered(null);
			setEnteredBy(null);

			
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException ignore) {
					;
				}
			}
			if ((statement != null)) {
				try {
					statement.close();
				} catch (SQLException ignore) {
					;
				}
			}
			CacheConnection.checkIn(dbConn);
		}
		
		// The returned snapshot carries only the six constructor values; wordLanguage and
		// isCorrect are set on this object only.
		return new wordStat(id, occurance, foundWord, CancelDate, dateentered,
				EnteredBy);
		

	}

	public String getWordLanguage() {
		return wordLanguage;
	}

	public void setWordLanguage(String wordLanguage) {
		this.wordLanguage = wordLanguage;
	}

	public boolean isIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}
}
