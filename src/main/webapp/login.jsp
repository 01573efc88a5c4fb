<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="login.title"/>, <mtp:getModelInstance><mtp:getProperty attribute="requestModelInstance" property="user"/></mtp:getModelInstance></h1>
<ul>
	<li>Model: <mtp:getModel><mtp:getProperty attribute="requestModel" property="name"/></mtp:getModel></li>
	<li>Model response: <mtp:getModelResponse>${requestModelResponse}</mtp:getModelResponse></li>
	<li>Result: <mtp:getResult><mtp:getProperty attribute="requestResult" property="name"/>, next view <mtp:getProperty attribute="requestResult" property="nextView"/></mtp:getResult></li>
	<li>View: <mtp:getView/></li>
	<li>Validation status: <mtp:getValidationStatus/>, authorized: <mtp:isAuthorized/>, validated: <mtp:isValidated/></li>
	<li>Request parameter user: <mtp:getRequestParameter name="user"/></li>
	<li>Request attribute MTPRequestModel: <mtp:getRequestAttribute attribute="MTPRequestModel"><mtp:getProperty attribute="requestAttribute" property="user"/></mtp:getRequestAttribute></li>
</ul>
<p><a href="mtp">Home</a> | <a href="mtp?MODEL=Logout">Log out</a></p>
</body>
</html>
