/*
 * Drives the running example application over HTTP: it builds GET and form POST requests, requires
 * a 200 answer and checks text on the returned pages. Each test opens its own client through
 * newSession, so tests share no session, while a test that reuses one client carries its session
 * across requests. Form posts always send the fr language, so their pages follow the default
 * language.
 */
package testapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * Fetches the example's pages from the Jetty that the build starts on the port it passes in
 * it.port. Each HttpClient keeps its own session cookie.
 */
public class PagesIT {

	/**
	 * Uses port 8080 when the it.port system property is unset.
	 */
	private static final String BASE = "http://localhost:" + System.getProperty("it.port", "8080") + "/";

	/**
	 * Name and value pairs in turn; index 14 is integerRequired and index 15 its value, which
	 * nonNumberInAnIntegerIsAConversionError replaces.
	 */
	private static final String[] VALID_FORM = { "MODEL", "TestValidations", "stringRequired", "abc",
			"stringWithValidation", "long text", "booleanRequired", "true", "doubleRequired", "2.5",
			"dateRequired", "15/03/2020", "dateWithFormat", "2021-12-31", "integerRequired", "7",
			"integerWithValidation", "28001" };

	private static HttpClient newSession() {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	private static String get(HttpClient session, String path, String acceptLanguage) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + path))
				.header("Accept-Language", acceptLanguage).build();
		return send(session, request);
	}

	/** Posts name and value pairs as a form, in a browser without a language that MTP knows. */
	private static String post(HttpClient session, String... pairs) throws Exception {
		StringBuilder form = new StringBuilder();
		// Steps two at a time through name and value. Only values are URL-encoded, so names must
		// already be form-safe, and an odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
					.append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
		}
		HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + "mtp")).header("Accept-Language", "fr")
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
		return send(session, request);
	}

	private static String send(HttpClient session, HttpRequest request) throws Exception {
		HttpResponse<String> response = session.send(request, HttpResponse.BodyHandlers.ofString());
		// The body is the assertion message, so a non-200 answer shows the server's page in the
		// failure.
		assertEquals(response.body(), 200, response.statusCode());
		return response.body();
	}

	/** The table row of one form parameter on testValidations.jsp. */
	private static String row(String page, String parameter) {
		// If the row is absent, start is -1 and substring throws; the result stops before the
		// closing tag, so it holds only that row's cells.
		int start = page.indexOf("<tr id=\"" + parameter + "\">");
		return page.substring(start, page.indexOf("</tr>", start));
	}

	private static void assertContains(String page, String... texts) {
		for (String text : texts) {
			assertTrue("missing " + text + " in\n" + page, page.contains(text));
		}
	}

	@Test
	public void homeShowsDefaultLanguageLanguagesAndGuestSession() throws Exception {
		String page = get(newSession(), "mtp", "fr");
		// With fr the page shows English; the space before </p> in the role list shows that no
		// role follows guest.
		assertContains(page, "<h1>MTP example application</h1>", "Language: English",
				"<a href=\"mtp?lang=en\">English</a>", "<a href=\"mtp?lang=es\">Español</a>",
				"Aplicación de ejemplo MTP</li>", "Valid session: true", "Roles: guest </p>");
	}

	@Test
	public void chosenLanguageStaysInTheSessionUntilForgotten() throws Exception {
		HttpClient session = newSession();
		get(session, "mtp?lang=es", "fr");
		// Choosing es keeps the choice in the session. An empty lang then clears it, and the next
		// page returns to English because fr still chooses nothing.
		assertContains(get(session, "mtp", "fr"), "<h1>Aplicación de ejemplo MTP</h1>",
				"Chosen in this session: Español");
		assertContains(get(session, "mtp?lang=", "fr"), "Chosen in this session: </p>");
		assertContains(get(session, "mtp", "fr"), "<h1>MTP example application</h1>");
	}

	@Test
	public void acceptLanguageChoosesTheLanguageOfANewSession() throws Exception {
		assertContains(get(newSession(), "mtp", "es-ES,es;q=0.9"), "<h1>Aplicación de ejemplo MTP</h1>",
				"Language: Español");
	}

	@Test
	public void loginShowsTheUserAndTheRequest() throws Exception {
		// A full login must report authorization and validation as true and show the user both as
		// a request parameter and as the MTPRequestModel request attribute.
		String page = post(newSession(), "MODEL", "Login", "user", "ana", "pass", "secret");
		assertContains(page, "<h1>Welcome, ana</h1>", "Model: Login", "Model response: OK",
				"Result: OK, next view /login.jsp", "View: /login.jsp",
				"Validation status: 6, authorized: true, validated: true", "Request parameter user: ana",
				"Request attribute MTPRequestModel: ana");
	}

	@Test
	public void loginWelcomesTheUserHtmlEscaped() throws Exception {
		// The form sends Ana+%26+Bo; the page must print the decoded name with the ampersand
		// escaped as &amp;.
		assertContains(post(newSession(), "MODEL", "Login", "user", "Ana & Bo", "pass", "secret"),
				"<h1>Welcome, Ana &amp; Bo</h1>");
	}

	@Test
	public void loginWithoutPassLandsOnTheValidationErrorPage() throws Exception {
		// Without pass the request reaches the validation error page with status 2, the same
		// status missingRequiredFieldFailsTheRequiredStage expects.
		String page = post(newSession(), "MODEL", "Login", "user", "ana");
		assertContains(page, "<h1>Validation error</h1>", "Model: Login", "Validation status: 2, validated: false");
	}

	@Test
	public void validFormFillsTheBeanWithConvertedValuesAndDefaults() throws Exception {
		String page = post(newSession(), VALID_FORM);
		assertContains(page, "Validation status: 6, validated: true");
		// Expected bean values as name and value pairs, including defaults for the WithDefault
		// fields the form never sends. Dates are expected as Date.toString of the parsed value, so
		// the expected text depends on the test JVM's default time zone.
		String[] bean = { "stringWithDefault", "default text", "stringWithValidation", "long text",
				"stringRequired", "abc", "booleanWithDefault", "true", "booleanRequired", "true",
				"doubleWithDefault", "1.5", "doubleRequired", "2.5",
				"dateWithDefault", "" + new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2000"),
				"dateRequired", "" + new SimpleDateFormat("dd/MM/yyyy").parse("15/03/2020"),
				"dateWithFormat", "" + new SimpleDateFormat("yyyy-MM-dd").parse("2021-12-31"),
				"integerWithDefault", "10", "integerWithValidation", "28001", "integerRequired", "7" };
		for (int i = 0; i < bean.length; i += 2) {
			assertContains(row(page, bean[i]), "<td>" + bean[i + 1] + "</td>");
		}
		assertContains(row(page, "integerWithValidation"), "<td>4</td>");
	}

	@Test
	public void nonNumberInAnIntegerIsAConversionError() throws Exception {
		String[] form = VALID_FORM.clone();
		// Replaces only the value of integerRequired, so that field alone fails conversion and its
		// row shows 1.
		form[15] = "seven";
		String page = post(newSession(), form);
		assertContains(page, "Validation status: 1, validated: false");
		assertContains(row(page, "integerRequired"), "<td>1</td>");
	}

	@Test
	public void missingRequiredFieldFailsTheRequiredStage() throws Exception {
		// Only stringRequired is sent, so the other required fields, such as doubleRequired, are
		// missing.
		String page = post(newSession(), "MODEL", "TestValidations", "stringRequired", "abc");
		assertContains(page, "Validation status: 2, validated: false");
		assertContains(row(page, "doubleRequired"), "<td>2</td>");
	}

	@Test
	public void unknownModelFallsBackToHome() throws Exception {
		assertContains(get(newSession(), "mtp?MODEL=Unknown", "fr"), "<h1>MTP example application</h1>");
	}

	@Test
	public void adminIsRefusedToAGuest() throws Exception {
		assertContains(get(newSession(), "mtp?MODEL=Admin", "fr"), "<h1>Access denied</h1>", "Model: Admin",
				"Authorized: false", "Roles: guest </p>");
	}

	@Test
	public void logoutEndsTheSessionAndStartsANewOne() throws Exception {
		HttpClient session = newSession();
		get(session, "mtp?lang=es", "fr");
		String page = get(session, "mtp?MODEL=Logout", "fr");
		assertContains(page, "Valid session after logout: false", "Valid session after a new one: true",
				"Roles: guest </p>");
		// The new session has no chosen language, although this client picked es before logging
		// out.
		assertContains(get(session, "mtp", "fr"), "Chosen in this session: </p>");
	}
}
