-- Answer sets: groups of interchangeable words that become blanks
CREATE TABLE set_a (answer_01 TEXT NOT NULL, answer_02 TEXT NOT NULL, answer_03 TEXT, answer_04 TEXT, answer_05 TEXT);
INSERT INTO set_a VALUES
('is','are',NULL,NULL,NULL),
('was','were',NULL,NULL,NULL),
('in','on','at',NULL,NULL),
('big','small','old','new',NULL);
CREATE TABLE set_b (answer_01 TEXT NOT NULL, answer_02 TEXT NOT NULL, answer_03 TEXT, answer_04 TEXT, answer_05 TEXT);
INSERT INTO set_b VALUES
('has','have',NULL,NULL,NULL),
('can','will','must',NULL,NULL),
('under','over','near','behind','beside'),
('always','often','never',NULL,NULL);
