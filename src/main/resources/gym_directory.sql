CREATE TABLE IF NOT EXISTS gym_directory (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    parent_id VARCHAR(64),
    status VARCHAR(16) NOT NULL
);
