<#include "macros.ftl">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目信息</title></head>
<body>
<h1>${entity.proName!}</h1>
<h2>基本信息</h2>
<table border="1">
<#list fields?keys as name>
    <tr><th>${fields[name]}</th><td><@value entity[name]!/></td></tr>
</#list>
</table>
<h2>流转过程</h2>
<table border="1">
    <tr><th>录入时间</th><th>项目名称</th><th>项目标识</th><th>状态</th><th>录入人</th></tr>
<#list progressData as data>
    <tr class="progress"><td><@value data.inputTime!/></td><td>${data.proName!}</td><td>${data.xmbs!}</td><td>${data.status}</td><td>${data.xxlry!}</td></tr>
</#list>
</table>
<h2>最终数据</h2>
<#if finalData??>
<p class="final">录入时间：<@value finalData.inputTime!/>，状态：${finalData.status}，批准文号：${finalData.approvalNo!}</p>
</#if>
</body>
</html>
