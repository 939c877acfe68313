<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>征地补录</title></head>
<body>
<h1>征地补录（${type!}）</h1>
<p>地图模板：${mapTpl!}</p>
<p>操作权限：<#list perms as perm>${perm} </#list></p>
<h2>列表字段</h2>
<ul>
<#list gridShowFields as field>
    <li>${field.name}：${field.label}</li>
</#list>
</ul>
<h2>地块字段</h2>
<ul>
<#list plotShowFields as field>
    <li>${field.name}：${field.label}</li>
</#list>
</ul>
</body>
</html>
