/*
 * Holds one row of the master table. The setters turn form strings into field values. update()
 * inserts a new row dated by CURDATE() when id is null, and otherwise rewrites the row with that
 * id, using a connection it takes from CacheConnection and returns afterwards.
 */
package net.zalbeno.db.dictionary;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.zalbeno.db.CacheConnection;

/** A row of the master word list, the words chosen for a dictionary. */
public class master {

	Integer id = null;

	String foundWord = "";

	long occurance = 0;

	String language = "";

	/**
	 * An id that is blank, only whitespace or "null" in any case leaves id null, so update()
	 * inserts; " 12 " gives 12, and text that is not a number throws NumberFormatException.
	 */
	public void setid(String id) {
		String temp = id;
		if (temp != null) {
			temp = temp.trim();
			if (temp.equalsIgnoreCase("") | temp.equalsIgnoreCase("null")) {
				temp = null;
			}
		}
		this.id = temp == null ? null : Integer.valueOf(temp);
	}

	public void setfoundWord(String foundWord) {
		this.foundWord = foundWord;
	}

	public void setoccurance(String occurance) {
		this.occurance = Long.parseLong(occurance.trim());
	}

	public void setlanguage(String language) {
		this.language = language;
	}

	public void update() throws SQLException {

		Connection myconnection = CacheConnection.checkOut("xde_dictionary",
				"gettmpConnection");

		String mysql = "";
		if (id == null) {
			mysql = "insert into master (occurance,foundWord,language,dateentered) values (?,?,?,CURDATE())";
		} else {
			mysql = "update master set occurance=?,foundWord=?,language=? where id=" + id;
		}
		// checkOut returns null when it cannot connect, and this turns that into an SQLException
		// before any statement is prepared.
		if (myconnection == null) {
			throw new SQLException("no connection to xde_dictionary");
		}
		try (PreparedStatement stmt = myconnection.prepareStatement(mysql)) {
			stmt.clearParameters();
			stmt.setLong(1, occurance);
			stmt.setString(2, foundWord);
			stmt.setString(3, language);
			stmt.executeUpdate();
		} catch (SQLException e) {
			System.out.println(mysql);
			throw e;
		} finally {
			CacheConnection.checkIn(myconnection);
		}
	}
}
