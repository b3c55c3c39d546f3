/*
 * A WaterMarkBaseClass subclass whose private constructor blocks outside instantiation.
 */
package unnamed

class NonInstantiableWaterMarkBase private constructor() : WaterMarkBaseClass()
