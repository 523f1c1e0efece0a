-- orgclass schema: one table a model.auto class; XXX_m tables mirror the last approved row of the same id.

CREATE TABLE IF NOT EXISTS org_class_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  number BIGINT,
  org_id INT,
  group_id INT NOT NULL DEFAULT 0,
  title VARCHAR(255),
  info TEXT,
  subject_id INT,
  storage_id BIGINT NOT NULL DEFAULT 0,
  video_id BIGINT NOT NULL DEFAULT 0,
  class_type INT,
  lesson_way INT,
  status INT NOT NULL DEFAULT 1,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  retire_flag INT NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_info_m (
  id BIGINT NOT NULL,
  number BIGINT,
  org_id INT,
  group_id INT NOT NULL DEFAULT 0,
  title VARCHAR(255),
  info TEXT,
  subject_id INT,
  storage_id BIGINT NOT NULL DEFAULT 0,
  video_id BIGINT NOT NULL DEFAULT 0,
  class_type INT,
  lesson_way INT,
  status INT NOT NULL DEFAULT 1,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  retire_flag INT NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_course (
  id BIGINT NOT NULL AUTO_INCREMENT,
  number BIGINT,
  org_id INT,
  org_class_id BIGINT,
  name VARCHAR(255),
  teacher_uid BIGINT NOT NULL DEFAULT 0,
  price DECIMAL(12,2) NOT NULL DEFAULT 0,
  price_type INT NOT NULL DEFAULT 0,
  class_count INT NOT NULL DEFAULT 0,
  class_length INT NOT NULL DEFAULT 0,
  start_date DATETIME,
  end_date DATETIME,
  last_time DATETIME,
  address VARCHAR(512),
  plan_student INT NOT NULL DEFAULT 0,
  max_student INT NOT NULL DEFAULT 0,
  min_student INT NOT NULL DEFAULT 0,
  add_percent INT NOT NULL DEFAULT 0,
  auto_confirm TINYINT(1) NOT NULL DEFAULT 0,
  video_valid_days INT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 1,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_course_m (
  id BIGINT NOT NULL,
  number BIGINT,
  org_id INT,
  org_class_id BIGINT,
  name VARCHAR(255),
  teacher_uid BIGINT NOT NULL DEFAULT 0,
  price DECIMAL(12,2) NOT NULL DEFAULT 0,
  price_type INT NOT NULL DEFAULT 0,
  class_count INT NOT NULL DEFAULT 0,
  class_length INT NOT NULL DEFAULT 0,
  start_date DATETIME,
  end_date DATETIME,
  last_time DATETIME,
  address VARCHAR(512),
  plan_student INT NOT NULL DEFAULT 0,
  max_student INT NOT NULL DEFAULT 0,
  min_student INT NOT NULL DEFAULT 0,
  add_percent INT NOT NULL DEFAULT 0,
  auto_confirm TINYINT(1) NOT NULL DEFAULT 0,
  video_valid_days INT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 1,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_schedule (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT,
  org_class_id BIGINT,
  org_class_course_id BIGINT,
  grade_id BIGINT,
  name VARCHAR(255),
  start_time DATETIME,
  end_time DATETIME,
  class_count INT NOT NULL DEFAULT 0,
  schedule_type INT NOT NULL DEFAULT 0,
  room_no BIGINT NOT NULL DEFAULT 0,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  is_del TINYINT(1) NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_schedule_m (
  id BIGINT NOT NULL,
  org_id INT,
  org_class_id BIGINT,
  org_class_course_id BIGINT,
  grade_id BIGINT,
  name VARCHAR(255),
  start_time DATETIME,
  end_time DATETIME,
  class_count INT NOT NULL DEFAULT 0,
  schedule_type INT NOT NULL DEFAULT 0,
  room_no BIGINT NOT NULL DEFAULT 0,
  audit_status INT NOT NULL DEFAULT 4,
  reason VARCHAR(512),
  is_del TINYINT(1) NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_grade (
  id BIGINT NOT NULL AUTO_INCREMENT,
  number BIGINT,
  org_id INT,
  class_info_id BIGINT,
  course_id BIGINT,
  grade_name VARCHAR(255),
  count INT NOT NULL DEFAULT 0,
  group_id BIGINT,
  status INT,
  end_time DATETIME,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_group (
  id INT NOT NULL AUTO_INCREMENT,
  org_id INT,
  name VARCHAR(255),
  is_del TINYINT(1) NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_grade_purchase (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT,
  org_class_id BIGINT,
  org_course_id BIGINT,
  grade_id BIGINT,
  purchase_id BIGINT,
  student_id BIGINT,
  class_count INT,
  status INT NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_confirm_record (
  id BIGINT NOT NULL AUTO_INCREMENT,
  serial_number VARCHAR(64) NOT NULL,
  course_number BIGINT,
  purchase_id BIGINT,
  user_id INT,
  class_count INT,
  confirm_money DECIMAL(12,2),
  order_money DECIMAL(12,2),
  oper_type TINYINT,
  confirm_status TINYINT,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id),
  UNIQUE KEY uk_serial_number (serial_number)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_tmp_teacher (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT NOT NULL,
  tuid INT,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id),
  UNIQUE KEY uk_org_id (org_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_min_start_class (
  id INT NOT NULL AUTO_INCREMENT,
  org_id INT,
  course_number BIGINT,
  im_status INT NOT NULL DEFAULT 0,
  op_time DATETIME,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_suspend_record (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT,
  course_number BIGINT,
  grade_number BIGINT,
  user_id INT,
  effective_flag INT NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_refund_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT,
  purchase_id BIGINT,
  money BIGINT,
  status INT,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_purchase_ext (
  id BIGINT NOT NULL AUTO_INCREMENT,
  purchase_id BIGINT,
  group_file_flag INT,
  remark VARCHAR(1024),
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS org_class_schedule_notice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  org_id INT,
  grade_id BIGINT,
  course_number BIGINT,
  content VARCHAR(1024),
  status INT,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;
