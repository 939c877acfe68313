<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用地规划项目</title></head>
<body>
<h1>用地规划项目</h1>
<p>行政区：${xzqdm!}</p>
<p>标注用户：${user!}</p>
</body>
</html>
