<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/WEB-INF/mtp.tld" prefix="mtp" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>MTP</title></head>
<body>
<h1><mtp:getMessage key="validationError.title"/></h1>
<p>Model: <mtp:getModel><mtp:getProperty attribute="requestModel" property="name"/></mtp:getModel></p>
<p>Validation status: <mtp:getValidationStatus/>, validated: <mtp:isValidated/></p>
<p><a href="mtp">Home</a></p>
</body>
</html>
