-- Database of the cabin booking programs. Load as the MariaDB root user:
--   mariadb < src/main/resources/schema.sql
-- Safe to load again: it keeps what is stored, but gives the administrator accounts
-- their built-in passwords back.
CREATE DATABASE IF NOT EXISTS koie_register;
USE koie_register;

CREATE TABLE IF NOT EXISTS user (
  firstname VARCHAR(100) NOT NULL,
  surname VARCHAR(100) NOT NULL,
  mobile INT,
  pass VARCHAR(100) NOT NULL,
  gender VARCHAR(20),
  email VARCHAR(190) PRIMARY KEY,
  birth DATE,
  address VARCHAR(200),
  postcode INT,
  country VARCHAR(100),
  createdate DATETIME
);

CREATE TABLE IF NOT EXISTS koier (
  id INT PRIMARY KEY,
  navn VARCHAR(100) NOT NULL UNIQUE,
  terrain VARCHAR(100),
  height INT,
  totalbed INT,
  gps VARCHAR(100),
  mapsheet VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS reservation (
  email VARCHAR(190) NOT NULL,
  date DATE NOT NULL,
  time DATETIME,
  koieid INT NOT NULL,
  bed INT NOT NULL
);

CREATE TABLE IF NOT EXISTS utstyr (
  hytteid INT NOT NULL,
  dato DATE,
  mangler INT,
  kommentar TEXT,
  userid VARCHAR(190) NOT NULL,
  createdate DATETIME,
  unread BOOLEAN
);

CREATE TABLE IF NOT EXISTS usermessage (
  userid VARCHAR(190) NOT NULL,
  createdate DATETIME,
  message TEXT,
  unread BOOLEAN
);

INSERT IGNORE INTO koier (id, navn, terrain, height, totalbed, gps, mapsheet) VALUES
  (1, 'Koie 1', 'Skog', 420, 8, '63.10 N 10.40 E', '1621 I'),
  (2, 'Koie 2', 'Fjell', 760, 6, '63.12 N 10.60 E', '1621 I'),
  (3, 'Koie 3', 'Skog', 310, 10, '63.20 N 10.10 E', '1521 II'),
  (4, 'Koie 4', 'Myr', 520, 4, '63.25 N 11.00 E', '1621 II'),
  (5, 'Koie 5', 'Fjell', 880, 8, '62.90 N 10.80 E', '1620 IV'),
  (6, 'Koie 6', 'Skog', 290, 12, '63.30 N 10.20 E', '1521 I'),
  (7, 'Koie 7', 'Seter', 600, 6, '63.05 N 11.20 E', '1721 III'),
  (8, 'Koie 8', 'Skog', 450, 8, '62.80 N 9.90 E', '1520 I'),
  (9, 'Koie 9', 'Fjell', 990, 4, '62.70 N 10.00 E', '1520 II'),
  (10, 'Koie 10', 'Kyst', 40, 10, '63.60 N 9.80 E', '1522 II'),
  (11, 'Koie 11', 'Skog', 350, 6, '63.40 N 11.10 E', '1721 IV'),
  (12, 'Koie 12', 'Myr', 480, 8, '63.15 N 11.40 E', '1721 III'),
  (13, 'Koie 13', 'Fjell', 820, 6, '62.95 N 11.50 E', '1720 IV'),
  (14, 'Koie 14', 'Skog', 270, 14, '63.35 N 10.50 E', '1621 IV'),
  (15, 'Koie 15', 'Seter', 640, 8, '62.85 N 10.30 E', '1620 IV'),
  (16, 'Koie 16', 'Skog', 390, 6, '63.45 N 10.90 E', '1621 I'),
  (17, 'Koie 17', 'Kyst', 20, 8, '63.70 N 9.60 E', '1522 I'),
  (18, 'Koie 18', 'Fjell', 910, 4, '62.60 N 10.40 E', '1619 I'),
  (19, 'Koie 19', 'Skog', 330, 10, '63.25 N 10.00 E', '1521 II'),
  (20, 'Koie 20', 'Myr', 560, 6, '63.00 N 11.00 E', '1620 I'),
  (21, 'Koie 21', 'Seter', 700, 8, '62.75 N 11.30 E', '1720 III'),
  (22, 'Koie 22', 'Skog', 410, 12, '63.50 N 10.30 E', '1621 IV'),
  (23, 'Koie 23', 'Fjell', 850, 6, '62.65 N 10.70 E', '1619 I');

-- The two administrator accounts that the login screens name; passwords in README.md.
-- pass is "salt:hash" as db.AddUser stores it (PBKDF2 with HMAC-SHA256, Base64).
INSERT INTO user (firstname, surname, mobile, pass, gender, email, birth, address, postcode, country, createdate) VALUES
  ('Koie', 'Admin', 73000000, 's/qxYY2pltzWjNfl1/Xx4g==:mWav8qTw0KRyJN+FlMXeq+D4g1qGWRy/RwBj0wtnbbI=', '-', 'koieadmin', '2000-01-01', 'Trondheim', 7034, 'Norway', NOW()),
  ('Admin', 'Admin', 73000001, '2kbU5LkhGg6OiQNCYkTCtw==:z6Hg6yL607uBZsDzydenmeKrVeScXstMp484Z1HyQ9g=', '-', 'admin', '2000-01-01', 'Trondheim', 7034, 'Norway', NOW())
  ON DUPLICATE KEY UPDATE pass = VALUES(pass);

-- The programs reach the database as this user (see README.md).
CREATE USER IF NOT EXISTS 'koie'@'localhost' IDENTIFIED BY 'koie';
CREATE USER IF NOT EXISTS 'koie'@'127.0.0.1' IDENTIFIED BY 'koie';
GRANT ALL PRIVILEGES ON koie_register.* TO 'koie'@'localhost';
GRANT ALL PRIVILEGES ON koie_register.* TO 'koie'@'127.0.0.1';
