-- Privacy policy dialog: title, HTML text, accept button
CREATE TABLE policy (key TEXT PRIMARY KEY, en TEXT, de TEXT, zhhans TEXT, zhhant TEXT);
INSERT INTO policy VALUES
('1','Privacy policy','Datenschutzerklärung','隐私政策','隱私權政策'),
('2','<p>We respect your privacy and store no personal data. Read our full <a href="https://example.com/privacy">privacy policy</a> online.</p>',
'<p>Wir respektieren deine Privatsphäre und speichern keine persönlichen Daten. Lies unsere vollständige <a href="https://example.com/privacy">Datenschutzerklärung</a> online.</p>',
'<p>我们尊重您的隐私，不会存储任何个人数据。请在线阅读完整的<a href="https://example.com/privacy">隐私政策</a>。</p>',
'<p>我們尊重您的隱私，不會儲存任何個人資料。請線上閱讀完整的<a href="https://example.com/privacy">隱私權政策</a>。</p>'),
('3','Accept','Akzeptieren','接受','接受');
