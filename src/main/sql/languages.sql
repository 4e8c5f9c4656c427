-- Interface languages with Android locale, names, country, flag and sort order
CREATE TABLE languages (key_lang TEXT, key_and TEXT, key_loc TEXT, name TEXT, name_en TEXT, country TEXT, key_flag TEXT, sorting INTEGER);
INSERT INTO languages VALUES
('1','en_US','en','English','English','United States','flag_en',1),
('2','de_DE','de','Deutsch','German','Germany','flag_de',2),
('3','zh_CN','zhhans','简体中文','Chinese (Simplified)','China','flag_zhhans',3),
('4','zh_TW','zhhant','繁體中文','Chinese (Traditional)','Taiwan','flag_zhhant',4);
