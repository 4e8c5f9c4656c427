-- Other apps by the same maker
CREATE TABLE apps (key TEXT, title TEXT, subtitle TEXT, image TEXT, link TEXT, sorting INTEGER);
INSERT INTO apps VALUES
('1','Word Trainer','Learn new English words every day.','word','https://example.com/apps/word',1),
('2','Quiz Time','Test your English with quick quizzes.','quiz','https://example.com/apps/quiz',2),
('3','Story Reader','Read short stories at your level.','story','https://example.com/apps/story',3);
