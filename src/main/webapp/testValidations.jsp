<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="testValidations.title"/></h1>
<p>Validation status: <mtp:getValidationStatus/>, validated: <mtp:isValidated/></p>
<form method="post" action="mtp">
	<input type="hidden" name="MODEL" value="TestValidations">
	<table>
		<tr><th>Parameter</th><th>Value</th><th>Status</th><th>Bean</th></tr>
<% String[] names = {"stringWithDefault", "stringWithValidation", "stringRequired",
		"booleanWithDefault", "booleanWithValidation", "booleanRequired",
		"doubleWithDefault", "doubleWithValidation", "doubleRequired",
		"dateWithDefault", "dateWithValidation", "dateRequired", "dateWithFormat",
		"integerWithDefault", "integerWithValidation", "integerRequired"};
for (String name : names) { %>
		<tr id="<%= name %>"><td><%= name %></td>
			<td><input name="<%= name %>" value="<mtp:getFormInstanceParameterValue name="<%= name %>"/>"></td>
			<td><mtp:getFormInstanceParameter name="<%= name %>"><mtp:getProperty attribute="requestFormInstanceParameter" property="validationStatus"/></mtp:getFormInstanceParameter></td>
			<td><mtp:getModelInstance><mtp:getProperty attribute="requestModelInstance" property="<%= name %>"/></mtp:getModelInstance></td></tr>
<% } %>
	</table>
	<input type="submit" value="Validate">
</form>
<p><a href="mtp">Home</a></p>
</body>
</html>
