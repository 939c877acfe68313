<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>土地利用规划支撑平台</title></head>
<body>
<h1>土地利用规划支撑平台</h1>
<p>当前用户：${user.username!}</p>
<p>地图模板：${mapTpl!}</p>
<h2>可用模块</h2>
<ul>
<#list perms as perm>
    <li><a href="batch.action?type=${perm}">${perm}</a></li>
</#list>
</ul>
</body>
</html>
