<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<% String lang = request.getParameter("lang");
if (lang != null && !lang.isEmpty()) { %><mtp:setUserLanguage name="<%= lang %>"/><% }
else if (lang != null) { %><mtp:deleteSessionAttribute name="MTPSessionLanguage"/><% } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="title"/></h1>
<p>Language: <mtp:getUserLanguage property="longName"/></p>
<p>Chosen in this session: <mtp:getSessionAttribute attribute="MTPSessionLanguage"><mtp:getProperty attribute="sessionAttribute" property="longName"/></mtp:getSessionAttribute></p>
<ul>
<mtp:getLanguages>
	<li><a href="mtp?lang=<mtp:getProperty attribute="language" property="name"/>"><mtp:getProperty attribute="language" property="longName"/></a>:
	<mtp:getMessage key="title" language="${language.name}"/></li>
</mtp:getLanguages>
	<li><a href="mtp?lang=">Forget the choice</a></li>
</ul>
<p>Valid session: <mtp:hasValidSession/></p>
<p>Roles: <mtp:getRoles><mtp:getProperty attribute="sessionRole" property="name"/> </mtp:getRoles></p>
<form method="post" action="mtp">
	<input type="hidden" name="MODEL" value="Login">
	User <input name="user"> Password <input type="password" name="pass">
	<input type="submit" value="Log in">
</form>
<p><a href="testValidations.jsp">Test validations</a> | <a href="mtp?MODEL=Admin">Admin</a> | <a href="mtp?MODEL=Logout">Log out</a></p>
</body>
</html>
