/*
 * Base type that makes subclasses Serializable and gives them an empty-string value.
 */
package com.elnomex.app.model;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
	protected String value = "";
}
