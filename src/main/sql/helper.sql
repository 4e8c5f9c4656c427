-- Helper dialog texts: title, message, positive and negative button
CREATE TABLE helper (key TEXT PRIMARY KEY, en TEXT, de TEXT, zhhans TEXT, zhhant TEXT);
INSERT INTO helper VALUES
('700001','Tip','Tipp','提示','提示'),
('700002','Tap a choice to fill the blank.','Tippe auf eine Auswahl, um die Lücke zu füllen.','点击一个选项来填写空白处。','點選一個選項來填寫空格。'),
('700003','OK','OK','确定','確定'),
('700004','Later','Später','稍后','稍後');
