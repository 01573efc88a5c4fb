<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="error.title"/></h1>
<mtp:getRequestAttribute attribute="MTPException">
<p>Message: <mtp:getProperty attribute="requestAttribute" property="message"/></p>
<p>Error code: <mtp:getProperty attribute="requestAttribute" property="errorCode"/></p>
</mtp:getRequestAttribute>
<p><a href="mtp">Home</a></p>
</body>
</html>
