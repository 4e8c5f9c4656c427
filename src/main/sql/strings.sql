-- Interface labels of the main menu in four languages
CREATE TABLE strings (key TEXT PRIMARY KEY, en TEXT, de TEXT, zhhans TEXT, zhhant TEXT);
INSERT INTO strings VALUES
('700001','Texts','Texte','课文','課文'),
('700002','Books','Bücher','书籍','書籍'),
('700003','Grammar','Grammatik','语法','語法'),
('700004','Other apps','Weitere Apps','其他应用','其他應用程式'),
('700005','Premium','Premium','高级版','進階版'),
('700006','Rate the app','App bewerten','为应用评分','為應用程式評分'),
('700007','Notifications','Benachrichtigungen','通知','通知'),
('700008','Close menu','Menü schließen','关闭菜单','關閉選單'),
('700009','Language','Sprache','语言','語言');
