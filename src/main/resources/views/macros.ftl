<#-- 显示任意类型的值 -->
<#macro value v=""><#if v?is_date>${v?string("yyyy-MM-dd HH:mm:ss")}<#elseif v?is_boolean>${v?c}<#elseif v?is_number>${v?c}<#else>${v}</#if></#macro>
