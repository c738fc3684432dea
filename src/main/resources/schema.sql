CREATE TABLE IF NOT EXISTS article (
    article_id BIGINT PRIMARY KEY,
    title VARCHAR(255),
    type VARCHAR(255),
    primary_img_url VARCHAR(512),
    minor_img_url VARCHAR(512),
    content TEXT,
    audio_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS audio (
    audio_id BIGINT PRIMARY KEY,
    audio_url VARCHAR(512),
    audio_duration VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS scancode (
    code_id BIGINT PRIMARY KEY,
    article_id BIGINT,
    code_url VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS announcement (
    announcement_value VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user (
    open_id VARCHAR(128) PRIMARY KEY,
    head_portrait_url VARCHAR(512),
    name VARCHAR(255),
    gmt_create VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS likes (
    Likes_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    open_id VARCHAR(128),
    article_id BIGINT,
    gmt_create VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS collect (
    collect_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    open_id VARCHAR(128),
    article_id BIGINT,
    gmt_create VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS browse (
    browse_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    open_id VARCHAR(128),
    article_id BIGINT,
    gmt_create VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;
