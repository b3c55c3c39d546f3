/*
 * Provides a base member scope that reports no variables, functions, classifiers or descriptors
 * unless a subclass overrides the lookups. The function and variable name sets are derived from
 * getContributedDescriptors, so overriding that one method also fills getFunctionNames and
 * getVariableNames.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.曓嚫曓嚫曓

abstract class AbstractMemberScope : MemberScope {
    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> = emptyList()
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<FunctionDescriptor3> = emptyList()
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? = null
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name)->Boolean): Collection<DeclarationDescriptor> = emptyList()

    /**
     * Keeps only function descriptors and collects their names into a LinkedHashSet, so duplicate
     * names collapse and first-seen order is kept.
     */
    override fun getFunctionNames(): Set<Name> =
        getContributedDescriptors(DescriptorKindFilter.`嚫渆垜曓嚫`, 曓嚫曓嚫曓())
            .filterIsInstance<FunctionDescriptor3>()
            .mapTo(LinkedHashSet()) { it.name }

    override fun getVariableNames(): Set<Name> =
        getContributedDescriptors(DescriptorKindFilter.`嚫垜曓渆垜渆嚫曓嚫嚫`, 曓嚫曓嚫曓())
            .filterIsInstance<PropertyDescriptor>()
            .mapTo(LinkedHashSet()) { it.name }

    override fun getClassifierNames(): Set<Name>? = null
}
