<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>规划成果</title></head>
<body>
<h1>规划成果</h1>
<p>行政区树：<a href="file!regionTree.action">file!regionTree.action</a></p>
<p>规划文件：<a href="file!planFile.action">file!planFile.action</a></p>
<p>文件中心：${fileCenterUrl!}</p>
</body>
</html>
