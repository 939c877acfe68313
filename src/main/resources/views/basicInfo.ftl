<#include "macros.ftl">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>基本信息</title></head>
<body>
<h1>基本信息</h1>
<table border="1">
<#list fields?keys as name>
    <tr><th>${fields[name]}</th><td><@value entity[name]!/></td></tr>
</#list>
</table>
</body>
</html>
