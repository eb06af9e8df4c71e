-- bt-pms 表结构（启动时执行）

CREATE TABLE IF NOT EXISTS bt_sys (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sys_name VARCHAR(50) NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_company (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  company_name VARCHAR(100) NOT NULL,
  company_code VARCHAR(50),
  company_addr VARCHAR(255),
  company_contact VARCHAR(50),
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_dictype (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dt_code VARCHAR(20) NOT NULL,
  dt_name VARCHAR(50) NOT NULL,
  dt_remark VARCHAR(150),
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_dic (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sd_code VARCHAR(30) NOT NULL,
  sd_name VARCHAR(50) NOT NULL,
  sd_parent BIGINT,
  dt_code VARCHAR(150) NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_auth (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  auth_name VARCHAR(255),
  sys_id BIGINT NOT NULL,
  auth_uri VARCHAR(255),
  auth_perm VARCHAR(255),
  remark VARCHAR(255),
  parent_id BIGINT,
  sort_no INT NOT NULL,
  auth_type INT NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_role (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_name VARCHAR(50) NOT NULL,
  role_tag VARCHAR(50),
  sys_id BIGINT NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_role_auth (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_id BIGINT NOT NULL,
  auth_id BIGINT NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_name VARCHAR(50) NOT NULL,
  user_pass VARCHAR(100) NOT NULL,
  nick_name VARCHAR(50),
  user_phone VARCHAR(20),
  user_sex INT,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sys_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  user_type INT NOT NULL,
  user_valid TINYINT(1) NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_user_role (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sys_user_id BIGINT NOT NULL,
  role_id BIGINT NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_wechat_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  open_id VARCHAR(50) NOT NULL,
  session_key VARCHAR(50) NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);

CREATE TABLE IF NOT EXISTS bt_sys_user_wx (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sys_user_id VARCHAR(50) NOT NULL,
  wechat_id VARCHAR(50) NOT NULL,
  deltag TINYINT(1) NOT NULL DEFAULT 0, createby VARCHAR(50), createtime DATETIME, modifyby VARCHAR(50), modifytime DATETIME
);
