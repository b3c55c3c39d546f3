/*
 * Contract DSL builder offering returns(value), which yields a ContractReturns for the given
 * Boolean result.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ContractsDsl
@ExperimentalContracts
public interface ReturnsContractBuilder : ContractDeclaration {

    @ContractsDsl
    @ExperimentalContracts
    public fun returns(value: Boolean): ContractReturns
}
