-- Grammar topics with short explanations in four languages
CREATE TABLE grammar (lang TEXT, topic TEXT, explanation TEXT, sorting INTEGER);
INSERT INTO grammar VALUES
('en','Present simple','Use the present simple for habits and facts. Add -s to the verb after he, she or it.',1),
('en','Past simple','Use the past simple for finished actions in the past. Regular verbs end in -ed.',2),
('en','Articles','Use a or an for one thing that is not specific. Use the for a thing both speakers know.',3),
('de','Simple Present','Das Simple Present steht für Gewohnheiten und Fakten. Nach he, she oder it bekommt das Verb ein -s.',1),
('de','Simple Past','Das Simple Past steht für abgeschlossene Handlungen in der Vergangenheit. Regelmäßige Verben enden auf -ed.',2),
('de','Artikel','A oder an steht für etwas Unbestimmtes. The steht für etwas, das beide Sprecher kennen.',3),
('zhhans','一般现在时','一般现在时用于表示习惯和事实。主语是 he、she 或 it 时，动词要加 -s。',1),
('zhhans','一般过去时','一般过去时用于表示过去已经完成的动作。规则动词以 -ed 结尾。',2),
('zhhans','冠词','a 或 an 用于泛指的单个事物。the 用于双方都知道的事物。',3),
('zhhant','一般現在式','一般現在式用於表示習慣和事實。主詞是 he、she 或 it 時，動詞要加 -s。',1),
('zhhant','一般過去式','一般過去式用於表示過去已經完成的動作。規則動詞以 -ed 結尾。',2),
('zhhant','冠詞','a 或 an 用於泛指的單一事物。the 用於雙方都知道的事物。',3);
