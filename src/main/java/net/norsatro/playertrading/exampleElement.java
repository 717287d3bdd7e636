/*
 * An empty autoloaded element whose static block creates one instance.
 */
package net.norsatro.playertrading;

@element.autoload
public class exampleElement extends element{

	static{new exampleElement();}
}
