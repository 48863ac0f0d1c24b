-- The sample key: a few trees. android.sh builds assets/samplekey/databases/samplekey.db from it.
-- Normal score codes: 1 common, 2 rare, 4 uncertain, 8 misinterpreted common, 16 misinterpreted rare.
PRAGMA user_version = 1;

CREATE TABLE entity (_id INTEGER PRIMARY KEY, name TEXT, other_name TEXT, entity_type INTEGER DEFAULT 0,
  has_fact_sheet INTEGER DEFAULT 0, has_images INTEGER DEFAULT 0, has_thumbnail INTEGER DEFAULT 0,
  fact_sheet_path TEXT, thumbnail_path TEXT, parent_id INTEGER DEFAULT -1);
CREATE TABLE feature (_id INTEGER PRIMARY KEY, name TEXT, feature_type INTEGER, include_in_best INTEGER DEFAULT 0,
  list_name TEXT, units TEXT, has_fact_sheet INTEGER DEFAULT 0, has_images INTEGER DEFAULT 0,
  has_thumbnail INTEGER DEFAULT 0, fact_sheet_path TEXT, thumbnail_path TEXT, group_id INTEGER DEFAULT -1);
CREATE TABLE state (_id INTEGER PRIMARY KEY, name TEXT, has_fact_sheet INTEGER DEFAULT 0, has_images INTEGER DEFAULT 0,
  has_thumbnail INTEGER DEFAULT 0, fact_sheet_path TEXT, thumbnail_path TEXT, feature_id INTEGER);
CREATE TABLE normal_score (_id INTEGER PRIMARY KEY, entity_id INTEGER, value INTEGER, state_id INTEGER, feature_id INTEGER);
CREATE TABLE numeric_score (_id INTEGER PRIMARY KEY, entity_id INTEGER, value INTEGER, feature_id INTEGER,
  o_min REAL, n_min REAL, n_max REAL, o_max REAL);
CREATE TABLE dependency_score (_id INTEGER PRIMARY KEY, state_id INTEGER, feature_id INTEGER, value INTEGER);
CREATE TABLE scoping_score (_id INTEGER PRIMARY KEY, entity_id INTEGER, feature_id INTEGER, value INTEGER);
CREATE TABLE entity_image (_id INTEGER PRIMARY KEY, caption TEXT, filename TEXT, position INTEGER, entity_id INTEGER,
  file_size INTEGER DEFAULT -1);
CREATE TABLE feature_image (_id INTEGER PRIMARY KEY, caption TEXT, filename TEXT, position INTEGER, feature_id INTEGER);
CREATE TABLE state_image (_id INTEGER PRIMARY KEY, caption TEXT, filename TEXT, position INTEGER, state_id INTEGER);
CREATE TABLE search_index (_id INTEGER PRIMARY KEY, word TEXT);

-- entity_type 2 is a grouping entity; its children name it in parent_id.
INSERT INTO entity VALUES
 (1, 'Quercus robur', 'Pedunculate oak', 0, 1, 1, 1, 'quercus_robur.html', 'quercus_robur.png', -1),
 (2, 'Fagus sylvatica', 'Beech', 0, 1, 1, 0, 'fagus_sylvatica.html', NULL, -1),
 (3, 'Betula pendula', 'Silver birch', 0, 0, 0, 0, NULL, NULL, -1),
 (4, 'Acer pseudoplatanus', 'Sycamore', 0, 0, 0, 0, NULL, NULL, -1),
 (5, 'Fraxinus excelsior', 'Ash', 0, 0, 0, 0, NULL, NULL, -1),
 (6, 'Pinus sylvestris', 'Scots pine', 0, 0, 0, 0, NULL, NULL, 8),
 (7, 'Taxus baccata', 'Yew', 0, 0, 0, 0, NULL, NULL, 8),
 (8, 'Conifers', NULL, 2, 0, 0, 0, NULL, NULL, -1);

-- feature_type 1 multistate, 2 numeric, 3 category (groups the features naming it in group_id).
INSERT INTO feature VALUES
 (1, 'Leaves', 3, 0, NULL, NULL, 0, 0, 0, NULL, NULL, -1),
 (2, 'Leaf type', 1, 1, NULL, NULL, 1, 1, 1, 'leaf_type.html', 'leaf_type.png', 1),
 (3, 'Leaf arrangement', 1, 1, NULL, NULL, 0, 0, 0, NULL, NULL, 1),
 (4, 'Leaf margin', 1, 0, NULL, NULL, 0, 0, 0, NULL, NULL, 1),
 (5, 'Bark', 1, 1, NULL, NULL, 0, 0, 0, NULL, NULL, -1),
 (6, 'Leaf length', 2, 1, NULL, 'cm', 0, 0, 0, NULL, NULL, 1),
 (7, 'Cones', 1, 1, NULL, NULL, 0, 0, 0, NULL, NULL, -1),
 (8, 'Autumn colour', 1, 1, NULL, NULL, 0, 0, 0, NULL, NULL, -1);

INSERT INTO state VALUES
 (1, 'broad', 1, 1, 1, 'broad.html', 'broad.png', 2),
 (2, 'needle-like', 0, 0, 0, NULL, NULL, 2),
 (3, 'opposite', 0, 0, 0, NULL, NULL, 3),
 (4, 'alternate', 0, 0, 0, NULL, NULL, 3),
 (5, 'entire', 0, 0, 0, NULL, NULL, 4),
 (6, 'toothed', 0, 0, 0, NULL, NULL, 4),
 (7, 'lobed', 0, 0, 0, NULL, NULL, 4),
 (8, 'smooth', 0, 0, 0, NULL, NULL, 5),
 (9, 'rough', 0, 0, 0, NULL, NULL, 5),
 (10, 'present', 0, 0, 0, NULL, NULL, 7),
 (11, 'absent', 0, 0, 0, NULL, NULL, 7),
 (12, 'yellow', 0, 0, 0, NULL, NULL, 8),
 (13, 'red or brown', 0, 0, 0, NULL, NULL, 8);

-- (entity, value, state, feature)
INSERT INTO normal_score (entity_id, value, state_id, feature_id) VALUES
 (1, 1, 1, 2), (2, 1, 1, 2), (3, 1, 1, 2), (4, 1, 1, 2), (5, 1, 1, 2), (7, 8, 1, 2),
 (6, 1, 2, 2), (7, 1, 2, 2),
 (4, 1, 3, 3), (5, 1, 3, 3),
 (1, 1, 4, 3), (2, 1, 4, 3), (3, 1, 4, 3), (6, 1, 4, 3), (7, 1, 4, 3),
 (2, 1, 5, 4),
 (2, 2, 6, 4), (3, 1, 6, 4), (5, 1, 6, 4),
 (1, 1, 7, 4), (4, 1, 7, 4),
 (2, 1, 8, 5), (3, 1, 8, 5), (4, 2, 8, 5), (5, 16, 8, 5),
 (1, 1, 9, 5), (4, 1, 9, 5), (5, 1, 9, 5), (6, 1, 9, 5), (7, 4, 9, 5),
 (6, 1, 10, 7),
 (1, 1, 11, 7), (2, 1, 11, 7), (3, 1, 11, 7), (4, 1, 11, 7), (5, 1, 11, 7), (7, 1, 11, 7),
 (3, 1, 12, 8), (4, 1, 12, 8), (5, 1, 12, 8),
 (1, 1, 13, 8), (2, 1, 13, 8);

-- Numeric score codes: 1 normal, 8 misinterpreted, 4 uncertain.
INSERT INTO numeric_score (entity_id, value, feature_id, o_min, n_min, n_max, o_max) VALUES
 (1, 1, 6, 5, 7, 12, 14),
 (2, 1, 6, 4, 5, 10, 12),
 (3, 1, 6, 2, 3, 6, 7),
 (4, 1, 6, 8, 10, 16, 20),
 (5, 1, 6, 15, 20, 30, 35),
 (6, 8, 6, 2, 3, 7, 8),
 (7, 4, 6, 1, 1.5, 3, 4);

-- 2 positive: leaf margin shows once broad leaves are chosen; 1 negative: cones hide while they are.
INSERT INTO dependency_score (state_id, feature_id, value) VALUES (1, 4, 2), (1, 7, 1);

-- fagus_sylvatica.png is not in the assets: it is fetched from the remote image server.
-- Autumn colour does not apply to the pine: hidden while the pine remains.
INSERT INTO scoping_score (entity_id, feature_id, value) VALUES (6, 8, 1);

INSERT INTO entity_image (caption, filename, position, entity_id, file_size) VALUES
 ('Oak tree', 'quercus_robur.png', 0, 1, 162),
 ('Oak leaf', 'quercus_robur_leaf.png', 1, 1, 162),
 ('Beech tree', 'fagus_sylvatica.png', 0, 2, 162);
INSERT INTO feature_image (caption, filename, position, feature_id) VALUES ('Leaf types', 'leaf_type.png', 0, 2);
INSERT INTO state_image (caption, filename, position, state_id) VALUES ('A broad leaf', 'broad.png', 0, 1);

INSERT INTO search_index (word) VALUES ('oak'), ('beech'), ('birch'), ('sycamore'), ('ash'), ('pine'), ('yew');
