CREATE TABLE IF NOT EXISTS basic_province (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS basic_city (
    id INT AUTO_INCREMENT PRIMARY KEY,
    pid INT,
    name VARCHAR(64),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS basic_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    unionid VARCHAR(64),
    matchmaked_open_id VARCHAR(64),
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    status TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS basic_user_app (
    id INT AUTO_INCREMENT PRIMARY KEY,
    appid VARCHAR(64),
    openid VARCHAR(64),
    user_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0,
    status TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME
);
