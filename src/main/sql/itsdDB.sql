-- Sample reference data for the itsdDB asset: the schema of ReferenceDB.onCreate with a few rows
-- per level of each classification. The build turns this file into src/main/assets/itsdDB.
PRAGMA user_version = 35;

CREATE TABLE psicTABLE (CODE text, DESCRIPTION text, REFERENCE text);
CREATE TABLE psedTABLE (CODE text, DESCRIPTION text, REFERENCE text);
CREATE TABLE psocTABLE (CODE text, DESCRIPTION text, REFERENCE text);
CREATE TABLE pcoicopTABLE (CODE text, DESCRIPTION text, REFERENCE text);
CREATE TABLE psicSectionsTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psicDivisionsTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psicGroupsTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psicClassTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psedLevelTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psedBroadGroupTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psedFieldTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psedProgramTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psocMajorTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psocSubMajorTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psocMinorTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE pcoicopDivisionTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE pcoicopGroupTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE pcoicopClassTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE pcoicopSubClassTable (CODE text PRIMARY KEY, DESCRIPTION text);
CREATE TABLE psicRemarks (CODE text, DESCRIPTION text, PSIC94 text, ISICREV4 text, ACIC text, REMARKS text);
CREATE TABLE mainTABLE (id integer PRIMARY KEY AUTOINCREMENT, acro integer, desc text);
CREATE TABLE psgcTABLE (NAME text, REG text, PRV text, MUN text, BGY text, REFERENCE text);
CREATE TABLE psccCommodityTable (id integer PRIMARY KEY AUTOINCREMENT, strChapter text, strHeading text, HS text, AHTN text, strCode text, strPSCC2004 text, strDescription text, strUnit text,strAHTN2007 text, REFERENCE text);
CREATE TABLE psccChaptersTable (id integer PRIMARY KEY AUTOINCREMENT, strSection text, strChapter text, strDescription text);
CREATE TABLE psccHeadingsTable (id integer PRIMARY KEY AUTOINCREMENT, strCode text, strDescription text);
CREATE TABLE psccSectionsTable (id integer PRIMARY KEY AUTOINCREMENT, strSection text, strDescription text);

INSERT INTO mainTABLE (acro, desc) VALUES
 ('PSIC', 'Philippine Standard Industrial Classification'),
 ('PSCC', 'Philippine Standard Commodity Classification'),
 ('PCOICOP', 'Philippine Classification of Individual Consumption According to Purpose'),
 ('PSOC', 'Philippine Standard Occupational Classification'),
 ('PSCEd', 'Philippine Standard Classification of Education'),
 ('PSGC', 'Philippine Standard Geographic Code');

-- PSIC: section letter, division (3), group (4), class (5), sub-class (6)
INSERT INTO psicSectionsTable VALUES ('A', 'Agriculture, Forestry and Fishing'), ('C', 'Manufacturing');
INSERT INTO psicDivisionsTable VALUES ('A01', 'Crop and animal production, hunting and related service activities'),
 ('A03', 'Fishing and aquaculture'), ('C10', 'Manufacture of food products');
INSERT INTO psicGroupsTable VALUES ('A011', 'Growing of non-perennial crops'), ('A031', 'Fishing'),
 ('C106', 'Manufacture of grain mill products, starches and starch products');
INSERT INTO psicClassTable VALUES ('A0111', 'Growing of paddy rice'), ('A0112', 'Growing of corn, except young corn'),
 ('A0311', 'Marine fishing'), ('C1061', 'Manufacture of grain mill products');
INSERT INTO psicTABLE VALUES
 ('A01111', 'Growing of paddy rice, lowland', 'A01111 Growing of paddy rice, lowland'),
 ('A01112', 'Growing of paddy rice, upland', 'A01112 Growing of paddy rice, upland'),
 ('A01121', 'Growing of corn, except young corn', 'A01121 Growing of corn, except young corn'),
 ('A03111', 'Ocean fishing using commercial vessels', 'A03111 Ocean fishing using commercial vessels'),
 ('C10611', 'Rice milling', 'C10611 Rice milling'),
 ('C10612', 'Corn milling', 'C10612 Corn milling');
INSERT INTO psicRemarks VALUES
 ('A01111', 'Growing of paddy rice, lowland', '01111', '0112', '0112', 'Includes irrigated and rainfed lowland palay.'),
 ('A01112', 'Growing of paddy rice, upland', '01112', '0112', '0112', 'Includes upland palay.'),
 ('A01121', 'Growing of corn, except young corn', '01121', '0111', '0111', 'Excludes young corn (vegetable).'),
 ('A03111', 'Ocean fishing using commercial vessels', '05011', '0311', '0311', 'Vessels of more than three gross tons.'),
 ('C10611', 'Rice milling', '15311', '1061', '1061', 'Includes rice hulling and polishing.'),
 ('C10612', 'Corn milling', '15312', '1061', '1061', 'Includes corn grits and corn meal.');

-- PCOICOP: division (2), group (4), class (6), sub-class (7), item
INSERT INTO pcoicopDivisionTable VALUES ('01', 'Food and non-alcoholic beverages'), ('02', 'Alcoholic beverages and tobacco');
INSERT INTO pcoicopGroupTable VALUES ('01.1', 'Food'), ('02.1', 'Alcoholic beverages');
INSERT INTO pcoicopClassTable VALUES ('01.1.1', 'Bread and cereals'), ('02.1.3', 'Beer');
INSERT INTO pcoicopSubClassTable VALUES ('01.1.11', 'Rice'), ('01.1.12', 'Corn'), ('02.1.31', 'Beer');
INSERT INTO pcoicopTABLE VALUES
 ('01.1.11.01', 'Regular milled rice', '01.1.11.01 Regular milled rice'),
 ('01.1.11.02', 'Well milled rice', '01.1.11.02 Well milled rice'),
 ('01.1.12.01', 'Corn grits', '01.1.12.01 Corn grits'),
 ('02.1.31.01', 'Pale pilsen beer', '02.1.31.01 Pale pilsen beer');

-- PSOC: major group (1), sub-major group (2), minor group (3), unit group (4)
INSERT INTO psocMajorTable VALUES ('1', 'Managers'), ('2', 'Professionals');
INSERT INTO psocSubMajorTable VALUES ('11', 'Chief executives, senior officials and legislators'),
 ('21', 'Science and engineering professionals');
INSERT INTO psocMinorTable VALUES ('111', 'Legislators and senior officials'), ('211', 'Physical and earth science professionals');
INSERT INTO psocTABLE VALUES
 ('1111', 'Legislators', '1111 Legislators'),
 ('1112', 'Senior government officials', '1112 Senior government officials'),
 ('2111', 'Physicists and astronomers', '2111 Physicists and astronomers'),
 ('2114', 'Geologists and geophysicists', '2114 Geologists and geophysicists');

-- PSCEd: level (1), broad group (2), field (3), program (5), course
INSERT INTO psedLevelTable VALUES ('5', 'Post-secondary non-tertiary education'), ('6', 'Bachelor level education');
INSERT INTO psedBroadGroupTable VALUES ('54', 'Engineering, manufacturing and construction'), ('61', 'Education'),
 ('64', 'Business and administration');
INSERT INTO psedFieldTable VALUES ('541', 'Motor vehicles'), ('614', 'Teacher training'), ('641', 'Business and administration');
INSERT INTO psedProgramTable VALUES ('54101', 'Automotive servicing'), ('61401', 'Teacher training for basic education'),
 ('64101', 'Accountancy');
INSERT INTO psedTABLE VALUES
 ('5410101', 'Automotive servicing NC II', '5410101 Automotive servicing NC II'),
 ('6140101', 'Bachelor of Elementary Education', '6140101 Bachelor of Elementary Education'),
 ('6140102', 'Bachelor of Secondary Education', '6140102 Bachelor of Secondary Education'),
 ('6410101', 'Bachelor of Science in Accountancy', '6410101 Bachelor of Science in Accountancy');

-- PSGC: regions (PRV 00, MUN 00, BGY 000), provinces, cities or municipalities (BGY 000), barangays
INSERT INTO psgcTABLE VALUES
 ('NATIONAL CAPITAL REGION (NCR)', '13', '00', '00', '000', 'NATIONAL CAPITAL REGION NCR 130000000'),
 ('CITY OF MANILA', '13', '39', '00', '000', 'CITY OF MANILA NCR 133900000'),
 ('TONDO I / II', '13', '39', '01', '000', 'TONDO MANILA NCR 133901000'),
 ('BARANGAY 1', '13', '39', '01', '001', 'BARANGAY 1 TONDO MANILA 133901001'),
 ('BARANGAY 2', '13', '39', '01', '002', 'BARANGAY 2 TONDO MANILA 133901002'),
 ('REGION IV-A (CALABARZON)', '04', '00', '00', '000', 'REGION IV-A CALABARZON 040000000'),
 ('CAVITE', '04', '21', '00', '000', 'CAVITE CALABARZON 042100000'),
 ('ALFONSO', '04', '21', '01', '000', 'ALFONSO CAVITE 042101000'),
 ('AMUYONG', '04', '21', '01', '001', 'AMUYONG ALFONSO CAVITE 042101001'),
 ('BAROK', '04', '21', '01', '002', 'BAROK ALFONSO CAVITE 042101002'),
 ('CITY OF BACOOR', '04', '21', '03', '000', 'CITY OF BACOOR CAVITE 042103000'),
 ('ALIMA', '04', '21', '03', '001', 'ALIMA BACOOR CAVITE 042103001'),
 ('ANIBAN I', '04', '21', '03', '002', 'ANIBAN I BACOOR CAVITE 042103002'),
 ('LAGUNA', '04', '34', '00', '000', 'LAGUNA CALABARZON 043400000'),
 ('CALAMBA CITY', '04', '34', '05', '000', 'CALAMBA CITY LAGUNA 043405000');

-- PSCC: sections (id = section number), chapters, headings, and the commodity table with codes of
-- 4 (heading), 7 (HS), 10 (AHTN) and 13 characters (commodity)
INSERT INTO psccSectionsTable (id, strSection, strDescription) VALUES
 (1, 'I', 'Live animals; animal products'), (2, 'II', 'Vegetable products');
INSERT INTO psccChaptersTable (strSection, strChapter, strDescription) VALUES
 ('1', '01', 'Live animals'), ('1', '03', 'Fish and crustaceans, molluscs and other aquatic invertebrates'),
 ('2', '10', 'Cereals');
INSERT INTO psccHeadingsTable (strCode, strDescription) VALUES
 ('0101', 'Live horses, asses, mules and hinnies'), ('0302', 'Fish, fresh or chilled'), ('1006', 'Rice');
INSERT INTO psccCommodityTable (strChapter, strHeading, HS, AHTN, strCode, strPSCC2004, strDescription, strUnit, strAHTN2007, REFERENCE) VALUES
 ('01', '0101', NULL, NULL, '0101', NULL, 'Live horses, asses, mules and hinnies.', NULL, NULL, '0101 Live horses asses mules hinnies'),
 ('01', '0101', '0101.21', NULL, '0101.21', NULL, '- Horses, pure-bred breeding animals', NULL, NULL, '0101.21 Horses pure-bred breeding'),
 ('01', '0101', '0101.21', '0101.21.00', '0101.21.00', NULL, '- - Pure-bred breeding horses', NULL, '0101.10.00', '0101.21.00 Horses pure-bred breeding'),
 ('01', '0101', '0101.21', '0101.21.00', '0101.21.00.01', '0015100', 'Horses, pure-bred breeding', 'u', '0101.10.00', '0101.21.00.01 Horses pure-bred breeding'),
 ('03', '0302', NULL, NULL, '0302', NULL, 'Fish, fresh or chilled.', NULL, NULL, '0302 Fish fresh chilled'),
 ('03', '0302', '0302.42', NULL, '0302.42', NULL, '- Anchovies', NULL, NULL, '0302.42 Anchovies fish'),
 ('03', '0302', '0302.42', '0302.42.00', '0302.42.00', NULL, '- - Anchovies, fresh or chilled', NULL, '0302.69.00', '0302.42.00 Anchovies fresh chilled fish'),
 ('03', '0302', '0302.42', '0302.42.00', '0302.42.00.01', '0341900', 'Dilis, fresh or chilled', 'kg', '0302.69.00', '0302.42.00.01 Dilis anchovies fresh chilled fish'),
 ('10', '1006', NULL, NULL, '1006', NULL, 'Rice.', NULL, NULL, '1006 Rice'),
 ('10', '1006', '1006.10', NULL, '1006.10', NULL, '- Rice in the husk (paddy or rough)', NULL, NULL, '1006.10 Rice husk paddy rough palay'),
 ('10', '1006', '1006.10', '1006.10.10', '1006.10.10', NULL, '- - Suitable for sowing', NULL, '1006.10.10', '1006.10.10 Paddy suitable for sowing seed'),
 ('10', '1006', '1006.10', '1006.10.10', '1006.10.10.01', '0421100', 'Palay, certified seed', 'kg', '1006.10.10', '1006.10.10.01 Palay certified seed rice'),
 ('10', '1006', '1006.10', '1006.10.90', '1006.10.90', NULL, '- - Other', NULL, '1006.10.90', '1006.10.90 Paddy other'),
 ('10', '1006', '1006.10', '1006.10.90', '1006.10.90.01', '0421900', 'Palay, other than seed', 'kg', '1006.10.90', '1006.10.90.01 Palay other than seed rice'),
 ('10', '1006', '1006.30', NULL, '1006.30', NULL, '- Semi-milled or wholly milled rice', NULL, NULL, '1006.30 Semi-milled wholly milled rice'),
 ('10', '1006', '1006.30', '1006.30.30', '1006.30.30', NULL, '- - Glutinous rice', NULL, '1006.30.30', '1006.30.30 Glutinous rice malagkit'),
 ('10', '1006', '1006.30', '1006.30.30', '1006.30.30.01', '0423100', 'Glutinous rice, milled', 'kg', '1006.30.30', '1006.30.30.01 Glutinous rice milled malagkit'),
 ('10', '1006', '1006.30', '1006.30.30', '1006.30.30.02', '0423200', 'Glutinous rice, semi-milled', 'kg', '1006.30.30', '1006.30.30.02 Glutinous rice semi-milled malagkit');
