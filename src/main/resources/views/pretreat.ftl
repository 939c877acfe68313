<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>规划成果预处理</title></head>
<body>
<h1>规划成果预处理完成</h1>
<p>规划文档、规划图件及规划指标已登记到文件中心。</p>
<p>文件预览预处理：<a href="pretreat!pretreatFilePreview.action">pretreat!pretreatFilePreview.action</a></p>
</body>
</html>
