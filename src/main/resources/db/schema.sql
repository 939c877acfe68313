-- 土地利用规划支撑平台表结构(PostgreSQL)。主库与补录(BL)库的表放在同一库中，亦可分开建库。

-- 行政区：规划级别 B省 C市 D县 E乡
create table xzq (
    dm varchar(12) primary key,
    mc varchar(100) not null,
    ghjb char(1) not null
);

-- 用地规划项目，grade为保存时行政区代码的级别
create table ydgh (
    id varchar(32) primary key,
    grade char(1) not null,
    xmmc varchar(200),
    xmlx varchar(50),
    jsxz varchar(50),
    jsnx varchar(50),
    sjdq varchar(200),
    bz varchar(500),
    xzqdm varchar(12)
);

-- 用地规划项目标注
create table ydghbz (
    id varchar(32) primary key,
    grade char(1) not null,
    xzqdm varchar(12),
    xm_id varchar(32),
    xmmc varchar(200),
    bzlx varchar(50),
    bzmc varchar(200),
    bzsj timestamp,
    bzr varchar(50)
);

-- 补录批次的审查(state)、上图(status)状态
create table bl_state (
    id varchar(32) primary key,
    pb_id varchar(32) not null,
    state int not null default 0,
    status int not null default 0
);

-- 文件中心节点：node_type 0文件夹 1文件
create sequence filenode_seq;
create table filenode (
    id int primary key,
    parent_id int,
    name varchar(200) not null,
    node_type int not null,
    update_time timestamp,
    store_url varchar(1000),
    path varchar(500),
    scope int,
    node_size int,
    view_name varchar(200)
);

-- 角色对资源(实体类型)的操作权限
create table perm (
    id varchar(32) primary key default replace(gen_random_uuid()::text, '-', ''),
    resource_key varchar(50) not null,
    role_id varchar(50) not null,
    operation varchar(10) not null
);

-- 项目(fcp)：基本信息及其流转记录(ywid为所属项目的id)
create table fcp (
    id varchar(32) primary key,
    fldm varchar(20),
    pro_no varchar(50),
    pro_name varchar(200),
    xmbs varchar(50),
    cbr varchar(50),
    approval_no varchar(100),
    approval_unit varchar(200),
    pzrq date,
    approval_area numeric(14, 4),
    land_use_unit varchar(200),
    address varchar(200),
    bz varchar(500),
    chy varchar(50),
    chrq date,
    zjy varchar(50),
    zjrq date,
    xxlry varchar(50),
    input_time timestamp,
    xzqdm varchar(12),
    ssqy varchar(100),
    bsm varchar(50),
    ywid varchar(32),
    status int not null default 0,
    coords text
);

-- 补录(BL)库：批次、项目说明、地块、界址点、申报用途
create table jsydb (
    id varchar(32) primary key,
    pb_id varchar(32) not null,
    pro_name varchar(200),
    approval_no varchar(100),
    pro_area numeric(14, 4),
    status int not null default 0,
    input_time timestamp,
    pc_unit varchar(200),
    pc_year varchar(10),
    approval_unit varchar(200)
);

create table xmsm (
    pb_id varchar(32) primary key,
    xmmc varchar(200),
    jsdw varchar(200),
    xmlx varchar(50),
    ydmj numeric(14, 4)
);

create table plot (
    pl_id varchar(32) primary key,
    pb_id varchar(32) not null,
    pl_name varchar(200),
    dk_area numeric(14, 4),
    map_no varchar(50),
    sb_id varchar(32)
);

create table pnt (
    pl_id varchar(32) not null,
    pnt_no int not null,
    pnt_x varchar(20) not null,
    pnt_y varchar(20) not null,
    shape_group int not null default 1,
    primary key (pl_id, pnt_no)
);

create table sb (
    sb_id varchar(32) primary key,
    yt varchar(100)
);
