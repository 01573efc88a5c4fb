<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="logout.title"/></h1>
<mtp:logoutSession/>
<p>Valid session after logout: <mtp:hasValidSession/></p>
<mtp:createSession/>
<p>Valid session after a new one: <mtp:hasValidSession/></p>
<p>Roles: <mtp:getRoles><mtp:getProperty attribute="sessionRole" property="name"/> </mtp:getRoles></p>
<p><a href="mtp">Home</a></p>
</body>
</html>
