-- Book excerpts with blanks
CREATE TABLE books (id INTEGER PRIMARY KEY, text_en TEXT);
INSERT INTO books VALUES
(1,'<p>Lisa loves reading stories. Her favourite book is about a brave girl. The girl lives in a big village. She must cross a dark forest alone. Her journey was long but she never gave up. Lisa reads a chapter every night.</p>'),
(2,'<p>Mr Grey solved crimes for fifty years. One night a ring went missing. The ring was on the desk at noon. Now only an empty box is there. Mr Grey looks behind the curtain. He finds a small key and smiles.</p><p>The maid has the ring in her pocket. Mr Grey smiles again.</p>'),
(3,'<p>Dear Sam, greetings from the seaside. The hotel rooms are bright and clean. We often swim before breakfast. Tomorrow we will visit an old castle. The guide says it can be windy near the top. Write back soon!</p>');
