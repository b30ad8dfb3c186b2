-- The tables that pages read through SQL (ServerJDBCHelperAccessBean): category descriptions and category entries.
CREATE TABLE IF NOT EXISTS catgrpdesc (
  language_id INTEGER NOT NULL,
  catgroup_id BIGINT NOT NULL,
  name VARCHAR(254) NOT NULL,
  shortdescription VARCHAR(254),
  published INTEGER DEFAULT 0 NOT NULL,
  PRIMARY KEY (language_id, catgroup_id)
);
CREATE TABLE IF NOT EXISTS catgpenrel (
  catgroup_id BIGINT NOT NULL,
  catalog_id BIGINT NOT NULL,
  catentry_id BIGINT NOT NULL,
  PRIMARY KEY (catgroup_id, catalog_id, catentry_id)
);
