-- Reading texts with blanks
CREATE TABLE texts (id INTEGER PRIMARY KEY, text_en TEXT);
INSERT INTO texts VALUES
(1,'<p>Tom wakes up early every day. He always drinks tea in the kitchen. His cat sleeps under the table. The kitchen is small but warm. Tom has toast with butter and jam. Then he walks to the bus stop.</p>'),
(2,'<p>Anna goes to the market every Saturday. The stalls were full of fruit and bread. She never buys fish there. A man near the gate sells flowers. His roses are red and cheap.</p><p>Anna can carry two bags home. Her brother will cook dinner tonight. They eat together and laugh a lot.</p>'),
(3,'<p>Yesterday the sun shone all day. We were at the park with our dog. The dog ran over the grass and barked. An old man sat beside the pond. He often feeds the ducks there. Kids have fun there too. We went home before dark.</p>');
