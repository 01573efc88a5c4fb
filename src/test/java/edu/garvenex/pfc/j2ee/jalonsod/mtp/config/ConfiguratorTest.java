/*
 * Loads configuration files through Configurator.getInstance and checks two things. The shipped
 * file must come out joined up: models with their forms, validations bound to reflected methods,
 * default roles and language messages. Each faulty test file must be refused with a
 * ConfiguratorException that names its fault.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import testapp.GenericValidations;

public class ConfiguratorTest {

	private static final String SHIPPED = "MTPConfig.xml";

	/**
	 * Runs after every test, including those whose load fails, so each test ends with the shipped
	 * file as the last configuration loaded.
	 */
	@After
	public void reloadShippedFile() throws ConfiguratorException {
		Configurator.getInstance(SHIPPED);
	}

	@Test
	public void shippedFileLoadsJoinedUp() throws Exception {
		Configurator c = Configurator.getInstance(SHIPPED);
		assertEquals("Home", c.getDefaultModel().getName());

		Parameter user = c.getModelByKey("Login").getForm().getParameters().get("user");
		assertTrue(user instanceof StringParameter);
		assertTrue(user.getRequired());
		assertTrue(user.getCopyToModel());

		// The validation named codPostal must resolve to the public method codPostal(Integer) of
		// GenericValidations; getMethod throws if no such signature exists.
		assertEquals(GenericValidations.class.getMethod("codPostal", Integer.class),
				c.getValidationByKey("codPostal").getMethodReference());

		Hashtable<String, Role> defaultRoles = c.getDefaultRoles();
		assertEquals(1, defaultRoles.size());
		assertTrue(defaultRoles.containsKey("guest"));

		assertEquals("Aplicaci\u00f3n de ejemplo MTP",
				c.getLanguageByKey("es").getLanguageEntryByKey("title").getValue());
	}

	@Test
	public void rootAfterACommentIsRead() throws Exception {
		assertEquals("en", Configurator.getInstance("configs/commentBeforeRoot.xml").getDefaultLanguage().getName());
	}

	@Test
	public void fileRejectedBySchemaFails() {
		assertLoadFails("schemaRejected.xml", "unknown");
	}

	@Test
	public void defaultResultNamingNoResultFails() {
		assertLoadFails("unknownDefaultResult.xml", "DefaultResult KO for model Home");
	}

	@Test
	public void grantedRoleNamingNoRoleFails() {
		assertLoadFails("unknownGrantedRole.xml", "Role admin not found");
	}

	@Test
	public void duplicatedResultFails() {
		assertLoadFails("duplicatedResult.xml", "Result OK duplicated on model Home");
	}

	@Test
	public void validationOfAnotherDatatypeFails() {
		assertLoadFails("validationOfOtherDatatype.xml", "has validation function of type integer");
	}

	@Test
	public void missingMessageFileFails() {
		assertLoadFails("missingMessageFile.xml", "messages_fr.properties");
	}

	/**
	 * Loads a test config and expects a ConfiguratorException whose chain of causes names the
	 * fault.
	 */
	private static void assertLoadFails(String file, String fault) {
		try {
			Configurator.getInstance("configs/" + file);
			// fail throws an AssertionError, which the catch below does not take, so a file that
			// loads ends the test as a failure.
			fail(file + " loaded");
		} catch (ConfiguratorException e) {
			StringBuilder messages = new StringBuilder();
			// Walks the whole cause chain, because the fault text may sit on a wrapped cause
			// rather than on the top exception; the joined messages also become the assertion
			// message.
			for (Throwable t = e; t != null; t = t.getCause()) {
				messages.append(t.getMessage()).append('\n');
			}
			assertTrue(messages.toString(), messages.indexOf(fault) >= 0);
		}
	}
}
