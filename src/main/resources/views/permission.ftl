<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>权限管理</title></head>
<body>
<h1>权限管理</h1>
<p>角色列表：<a href="permission!roleList.action">permission!roleList.action</a></p>
<p>角色权限：permission!getRolePerms.action?roleId=角色ID</p>
<p>保存授权：permission!save.action?roleId=角色ID&amp;permJson=[{"key":"jsydb","perms":["R","W"]}]</p>
</body>
</html>
