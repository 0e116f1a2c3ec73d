/*
 * Builds a message from request info, yes/no callbacks and a title.
 */
package app.io;

public interface MessageFactory
{
	ExceptionFormatter.Message createMessage(ExceptionFormatter.RequestInfo data, ExceptionFormatter.Callback onYes, ExceptionFormatter.Callback onNo, String title);
}
