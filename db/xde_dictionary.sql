-- Schema of the word scanner's database (FileParser, wordStat, master).
-- Load it as the database administrator: mariadb < db/xde_dictionary.sql
CREATE DATABASE IF NOT EXISTS xde_dictionary;
CREATE USER IF NOT EXISTS 'xde'@'localhost' IDENTIFIED BY 'xde';
CREATE USER IF NOT EXISTS 'xde'@'127.0.0.1' IDENTIFIED BY 'xde';
GRANT ALL ON xde_dictionary.* TO 'xde'@'localhost';
GRANT ALL ON xde_dictionary.* TO 'xde'@'127.0.0.1';
USE xde_dictionary;

-- word counts found by the scanner, one row a word and language
CREATE TABLE IF NOT EXISTS stat_usenglish (
  id INT AUTO_INCREMENT PRIMARY KEY,
  occurance INT NOT NULL DEFAULT 0,
  foundWord VARCHAR(255),
  CancelDate DATETIME NULL,
  dateentered DATE,
  EnteredBy VARCHAR(50),
  language VARCHAR(100),
  isCorrect CHAR(1) DEFAULT 'N',
  KEY foundWord (foundWord),
  KEY language (language)
);

-- the words chosen for a dictionary's word list
CREATE TABLE IF NOT EXISTS master (
  id INT AUTO_INCREMENT PRIMARY KEY,
  occurance BIGINT NOT NULL DEFAULT 0,
  foundWord VARCHAR(255),
  language VARCHAR(100),
  cancelDate DATE NULL,
  dateentered DATE,
  KEY language (language)
);
