<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>规划文件浏览</title></head>
<body>
<h1>规划文件浏览</h1>
<p>行政区：${xzqdm!}</p>
<p>行政区树：<a href="file!regionTree.action">file!regionTree.action</a></p>
<p>规划档案：<a href="file!categoryTree.action?xzqdm=${xzqdm!}">file!categoryTree.action?xzqdm=${xzqdm!}</a></p>
<p>文件中心：${fileCenterUrl!}</p>
</body>
</html>
