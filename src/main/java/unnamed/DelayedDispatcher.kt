/*
 * An abstract BaseDispatcher with DelaySupport whose private constructor allows only nested
 * subclasses.
 */
package unnamed

abstract class DelayedDispatcher private constructor() : BaseDispatcher(), DelaySupport {
   abstract val immediate: DelayedDispatcher
}
