<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分析详情</title></head>
<body>
<h1>${ghsc!}</h1>
<table border="1">
    <tr><th>地块编号</th><th>地块名称</th><th>地块用途</th><th>地块面积</th><th>类型名称</th><th>类型代码</th><th>类型面积</th></tr>
<#list detailInfo as row>
    <tr><td>${row.dkbh!}</td><td>${row.dkName!}</td><td>${row.dkyt!}</td><td>${row.dkArea!}</td><td>${row.lxmc!}</td><td>${row.lxdm!}</td><td>${row.lxmj!}</td></tr>
</#list>
</table>
</body>
</html>
